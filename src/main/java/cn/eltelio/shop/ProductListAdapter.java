/*
 * Renders ProductItem rows with an icon, nickname, description, purchase count and status text.
 * getView inflates include_product only when no recycled view is supplied. It keeps the child
 * views in an ItemViewHolder set as the view tag, so recycled rows are only rebound with data.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xd.sdk.utils.ScreenScal;

import unnamed.ImageLoader;
import unnamed.ProductItem;

public final class ProductListAdapter extends BaseListAdapter<ProductItem> {

	/**
	 * This is the icon size in pixels, 40dp converted once per adapter. It is used only when a
	 * remote avatar is loaded.
	 */
	private int itemHeight = ScreenScal.dip2px(40);

	public ProductListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.include_product, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.nickName);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle);
			holder.detailView = (TextView) convertView.findViewById(R.id.item_detail);
			holder.statusView = (TextView) convertView.findViewById(R.id.item_status);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		ProductItem item = getItem(position);

		// An empty avatar loads the default header without resizing. A remote avatar uses the
		// default as its placeholder and is resized to itemHeight by itemHeight.
		if (TextUtils.isEmpty(item.avatar)) {
			ImageLoader.with(getContext()).load(R.drawable.default_header).into(holder.iconView);
		} else {
			ImageLoader.with(getContext()).load(item.avatar).placeholder(R.drawable.default_header).resize(itemHeight, itemHeight).into(holder.iconView);
		}

		

		holder.titleView.setText(item.getNickName());
		holder.subtitleView.setText(item.description);

		holder.detailView.setText(String.valueOf(item.buyCount));

		holder.statusView.setText(item.getStatusText());

		
		return convertView;
	}

}
