/*
 * Binds ProductItem entries into item_product_list2 rows, caching each row's child views in a
 * ProductViewHolder kept in the view's tag so reused rows skip the lookups. Each bind sets the
 * image, the title and one of two panels, chosen by the item's status. All user-name taps share
 * one OpenUserCenterListener, which finds the item from the tag set on the name view.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.zqb.tools.RequestParams2;

import unnamed.ImageLoader;
import unnamed.ProductItem;

/** 商品列表adapter */
public final class ProductListAdapter2 extends BaseListAdapter<ProductItem> {

	/** 跳转用户点击事件的监听器 */
	private View.OnClickListener userClickListener = new OpenUserCenterListener(this);

	public ProductListAdapter2(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ProductViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(this.getContext())
					.inflate(R.layout.item_product_list2, null, false);
			holder = new ProductViewHolder(this); // ViewHolder标签
			holder.image = (ImageView) view
					.findViewById(R.id.shop_product_item_img);
			holder.title = (TextView) view
					.findViewById(R.id.common_product_item_title);

			holder.userPanel = (LinearLayout) view
					.findViewById(R.id.mlayout_user);
			holder.userName = (TextView) view
					.findViewById(R.id.common_product_item_name);
			holder.userName.setOnClickListener(userClickListener);
			holder.userDesc = (TextView) view.findViewById(R.id.shop_item_desc);
			holder.userCount = (TextView) view.findViewById(R.id.shop_item_rc);
			holder.priceText = (TextView) view
					.findViewById(R.id.common_product_item_time);
			holder.otherPanel = (LinearLayout) view
					.findViewById(R.id.mlayout_price);
			holder.otherText = (TextView) view.findViewById(R.id.shop_item_p);
			view.setTag(holder);
		} else {
			holder = (ProductViewHolder) view.getTag();
		}
		ProductItem item = getItem(position);
		// With no image URL the no_pic drawable is shown; otherwise the URL loads with no_pic as
		// placeholder, and both are resized to dp100 square.
		if (TextUtils.isEmpty(item.imageUrl)) {
			ImageLoader.with(getContext()).load(R.drawable.no_pic)
					.resize(RequestParams2.dp100, RequestParams2.dp100).into(holder.image);
		} else {
			ImageLoader.with(getContext()).load(item.imageUrl)
					.placeholder(R.drawable.no_pic).resize(RequestParams2.dp100, RequestParams2.dp100)
					.into(holder.image);
		}
		holder.title.setText(item.getTitle());
		// Status 2 shows the user panel with nickname, description, record count and result time;
		// any other status shows only the announce time. Visibility is set in both branches
		// because a reused row may still hold the other layout.
		if (item.getStatus() == 2) {
			// 显示用户信息
			holder.userPanel.setVisibility(View.VISIBLE);
			holder.otherPanel.setVisibility(View.GONE);

			String name = item.user.getNickname();
			holder.userName.setText(name);
			// Rebound on every bind, so a name tap on a reused row opens the user of the item now
			// shown.
			holder.userName.setTag(item);
			holder.userDesc.setText(item.user.description);
			holder.userCount.setText(String.valueOf(item.user.recordCount));
			holder.priceText.setText(UiHelper.formatDateTime(item.resultTime));
		} else {
			holder.userPanel.setVisibility(View.GONE);
			holder.otherPanel.setVisibility(View.VISIBLE);
			holder.otherText.setText(UiHelper.formatDateTime(item.announceTime));
		}
		return view;
	}
	
}
