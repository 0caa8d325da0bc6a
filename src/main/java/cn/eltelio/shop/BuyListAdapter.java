/*
 * Binds each BuyRecordItem to a reusable row view for a user's purchase list. getView inflates a
 * row only when none is recycled, keeps its subviews in a BuyListViewHolder stored as the view's
 * tag, and attaches the one click listener to the name, the code button and the buy button. Every
 * bind fills the product image and counts, then shows one of three states by product status:
 * winner info (2), a countdown (1), or a sale progress bar (any other value). Clickable views get
 * the BuyRecordItem as their tag, so a click handler can read the record from the view.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eltelio.zqb.tools.RequestParams2;

import kf156.application.MyApplication;

import unnamed.BuyRecordItem;
import unnamed.ImageLoader;

public final class BuyListAdapter extends
		BaseListAdapter<BuyRecordItem>
{
	/**
	 * Shared by three views in every row, so whoever handles it has to rely on the view id and the
	 * tag to know what was clicked.
	 */
	private View.OnClickListener clickListener;
	/**
	 * Owner of the listed purchases; getView calls equals on it, so it must not be null.
	 */
	private String userId;

	public BuyListAdapter(Context context, String userId,
			View.OnClickListener listener)
	{
		super(context);
		this.clickListener = listener;
		this.userId = userId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		BuyListViewHolder holder;
		if (convertView == null) {
			holder = new BuyListViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.user_buy_list_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.number = (TextView) convertView.findViewById(R.id.number);
			holder.infoLayout = (LinearLayout) convertView
					.findViewById(R.id.info_layout);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.nameView.setOnClickListener(clickListener);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.detail);
			holder.actionButton = (TextView) convertView
					.findViewById(R.id.buyNumber);
			holder.actionButton.setOnClickListener(clickListener);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.participants);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.status);
			holder.progressLayout = (LinearLayout) convertView
					.findViewById(R.id.progress_layout);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.soldView = (TextView) convertView.findViewById(R.id.sold);
			holder.remainView = (TextView) convertView
					.findViewById(R.id.remain);
			// The button text is set only when a row is created, because recycled rows keep it;
			// this holds since userId never changes for this adapter. The first text is for the
			// signed-in user's own list, the second for anyone else's.
			if (userId.equals(MyApplication.tools.userId)) {
				holder.actionButton.setText("查看我的号码");
			} else {
				holder.actionButton.setText("查看Ta的号码");
			}
			holder.actionBtn = (Button) convertView.findViewById(R.id.buy);
			holder.actionBtn.setOnClickListener(clickListener);
			// Stored so the else branch can recover the holder from a recycled view.
			convertView.setTag(holder);
		} else {
			holder = (BuyListViewHolder) convertView.getTag();
		}
		BuyRecordItem item = getItem(position);

		// TextUtils.isEmpty treats null and "" alike; either way only the placeholder is shown,
		// sized dp50 by dp50.
		if (TextUtils.isEmpty(item.product.imageUrl)) {
			ImageLoader.with(getContext()).placeholder(R.drawable.test_avatar)
					.size(RequestParams2.dp50, RequestParams2.dp50).into(holder.avatar);
		} else {
			ImageLoader.with(getContext()).load(item.product.imageUrl)
					.placeholder(R.drawable.test_avatar).size(RequestParams2.dp50, RequestParams2.dp50)
					.into(holder.avatar);
		}
		holder.title.setText(item.product.getTitle());
		holder.count.setText(String.valueOf(item.product.totalCount));
		holder.number.setText(String.valueOf(item.number));
		// actionButton gets the record in every status. nameView gets it only for status 2, and
		// actionBtn only in the final branch.
		holder.actionButton.setTag(item);
		// Status 2: the result is known, so the winner's nickname, description, buy count and time
		// are shown in item_main_color.
		if (item.product.getStatus() == 2) {
			holder.infoLayout.setVisibility(View.VISIBLE);
			holder.progressLayout.setVisibility(View.GONE);
			holder.nameView.setText(item.product.winner.getNickname());
			holder.nameView.setTag(item);
			holder.detailView.setText(item.product.winner.description);
			holder.numberView.setText(String
					.valueOf(item.product.winner.buyCount));
			holder.statusView.setTextColor(getContext()
					.getResources().getColor(R.color.item_main_color));
			holder.statusView.setText(item.product.winner.getTimeText());
		} else if (item.product.getStatus() == 1) {
			// Result not announced yet: show countdown
			holder.infoLayout.setVisibility(View.VISIBLE);
			holder.progressLayout.setVisibility(View.GONE);
			holder.nameView.setText("???");
			// Cleared so a recycled row that once showed a winner does not hand the old record to
			// a click handler reading the tag.
			holder.nameView.setTag(null);
			holder.detailView.setText("???");
			holder.numberView.setText("???");
			// Set explicitly because a recycled row may still carry the item_main_color set by the
			// status-2 branch.
			holder.statusView.setTextColor(Color.RED);
			holder.statusView.setText(UiHelper
					.formatCountdown(item.product.remainingTime));
		} else {
			// Any other status: the sale is still open, so the progress layout replaces the info
			// layout.
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.infoLayout.setVisibility(View.GONE);
			// Max is set before progress because ProgressBar clamps progress to the current max,
			// which a recycled row may hold. Example: total 100 and sold 40 give a bar at 40/100,
			// sold "40" and remain "60".
			holder.progressBar.setMax(item.product.totalCount);
			holder.progressBar.setProgress(item.product.soldCount);
			holder.soldView.setText(String.valueOf(item.product.soldCount));
			holder.remainView.setText(String.valueOf(item.product.totalCount
					- item.product.soldCount));
			// Only this branch sets actionBtn's tag.
			holder.actionBtn.setTag(item);
		}
		return convertView;
	}
}
