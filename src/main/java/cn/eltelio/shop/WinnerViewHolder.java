/*
 * Holds the image, title and price views of one winner-list row; WinnerListAdapter stores it as
 * the row's tag.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class WinnerViewHolder {
	ImageView imageView;

	TextView priceView;
	TextView titleView;

	final WinnerListAdapter adapter;

	WinnerViewHolder(WinnerListAdapter adapter) {
		this.adapter = adapter;
	}
}
