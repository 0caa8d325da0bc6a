/*
 * Builds rows for a list of ProductItem entries, recycling views through a WinnerViewHolder tag.
 * Each row loads a 50dp image, or the error image, and shows the title. For status 2 the price
 * view shows a congratulation naming the winner; otherwise it shows a red countdown from the
 * remaining time.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltelio.zqb.tools.RequestParams2;

import unnamed.ImageLoader;
import unnamed.ProductItem;

public final class WinnerListAdapter extends BaseListAdapter<ProductItem> {
	public WinnerListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WinnerViewHolder holder;
		// A row is inflated only when no recycled view is offered; the price view is looked up by
		// the recharge title id inside listitem_order.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.listitem_order, null, false);
			holder = new WinnerViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.orderlistimage);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textview_product_detail_title);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.textview_recharge_title);

			convertView.setTag(holder);
		} else {
			holder = (WinnerViewHolder) convertView.getTag();
		}

		ProductItem item = getItem(position);
		// An empty image URL loads the error drawable directly; otherwise that drawable serves
		// only as the placeholder.
		if (TextUtils.isEmpty(item.imageUrl)) {
			ImageLoader.with(getContext()).load(R.drawable.loadimageerro)
					.resize(RequestParams2.dp50, RequestParams2.dp50)
					.into(holder.imageView);
		} else {
			ImageLoader.with(getContext()).load(item.imageUrl)
					.placeholder(R.drawable.loadimageerro)
					.resize(RequestParams2.dp50, RequestParams2.dp50)
					.into(holder.imageView);
		}
		// Status 2 rows need item.winner to be non-null.
		if (item.getStatus() == 2) {
			holder.titleView.setText(item.getTitle());
			holder.priceView.setTextColor(getContext().getResources()
					.getColor(R.color.green));
			String name = item.winner.getNickname();
			SpannableStringBuilder builder = new SpannableStringBuilder("恭喜"
					+ name + "获得");
			// Offset 2 skips the two characters of "恭喜", so the span covers exactly the name; for
			// example, name "Ann" gives "恭喜Ann获得" with characters 2 to 5 in blue.
			builder.setSpan(new ForegroundColorSpan(Color.BLUE), 2,
					name.length() + 2, 33);
			holder.priceView.setText(builder);
		} else {
			holder.titleView.setText(item.getTitle());
			// The color is set in both branches because a recycled row may still carry the other
			// branch's color.
			holder.priceView.setTextColor(Color.RED);
			holder.priceView.setText(UiHelper
					.formatCountdown(item.remainingTime));
		}
		return convertView;
	}
}
