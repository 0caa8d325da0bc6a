/*
 * Renders each ProductItem of a paged list as a winner row showing the period number, the winner's
 * time text, avatar, nickname, purchase count and note. getView inflates item_recent only when no
 * recycled row is supplied. It keeps the row's child views in a LuckyUserViewHolder set as the
 * view tag, so recycled rows are rebound without looking their views up again.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ImageLoader;
import unnamed.ProductItem;
import cn.eltelio.zqb.tools.RequestParams2;

final class LuckyUserAdapter extends BaseListAdapter<ProductItem> {

	final LuckyUserListActivity activity;

	public LuckyUserAdapter(LuckyUserListActivity _activity, Context context) {
		super(context);
		activity = _activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LuckyUserViewHolder holder;
		// A null convertView means no row can be reused. Otherwise the holder is read back from
		// the tag, which only works because every row view is created in this branch with its tag
		// set.
		if (convertView == null) {
			holder = new LuckyUserViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_recent, null);

			holder.periodText = (TextView) convertView.findViewById(R.id.recent_period);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_cd);
			holder.imageView = (ImageView) convertView.findViewById(R.id.user_head);
			holder.detailText = (TextView) convertView.findViewById(R.id.nickName);
			holder.countText = (TextView) convertView.findViewById(R.id.item_detail);
			holder.noteText = (TextView) convertView.findViewById(R.id.item_note);

			convertView.setTag(holder);
		} else {
			holder = (LuckyUserViewHolder) convertView.getTag();
		}

		ProductItem item = getItem(position);

		holder.periodText.setText(String.valueOf(item.numberPeriods));
		holder.nameText.setText(item.winner.getTimeText());

		// Without an avatar URL the default header drawable is loaded directly. With one, the
		// default serves as the placeholder until the remote image arrives. Both paths resize to
		// dp60 by dp60.
		if (TextUtils.isEmpty(item.winner.avatarUrl)) {
			ImageLoader.with(getContext()).load(R.drawable.default_header).resize(RequestParams2.dp60, RequestParams2.dp60).into(holder.imageView);
		} else {
			ImageLoader.with(getContext()).load(item.winner.avatarUrl).placeholder(R.drawable.default_header).resize(RequestParams2.dp60, RequestParams2.dp60).into(holder.imageView);
		}
		holder.detailText.setText(item.winner.getNickname());
		// The count gets a 次 suffix, so a buyCount of 3 displays as 3次.
		holder.countText.setText(item.winner.buyCount + "次");

		holder.noteText.setText(item.winner.note);

		return convertView;
	}

}
