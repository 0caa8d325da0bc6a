/*
 * Caches the subviews of one buy-list row, so BuyListAdapter.getView looks them up once at
 * inflation and reuses them through the row's tag.
 */
package cn.eltelio.shop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class BuyListViewHolder
{
	final BuyListAdapter adapter;
	ImageView avatar;
	TextView title;
	TextView count;
	TextView number;
	LinearLayout infoLayout;
	TextView nameView;
	TextView detailView;
	/**
	 * A TextView bound to R.id.buyNumber, distinct from actionBtn, a Button bound to R.id.buy;
	 * click handling separates the two by these ids.
	 */
	TextView actionButton;
	TextView numberView;
	TextView statusView;
	LinearLayout progressLayout;
	ProgressBar progressBar;
	TextView soldView;
	TextView remainView;
	Button actionBtn;

	BuyListViewHolder(BuyListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
