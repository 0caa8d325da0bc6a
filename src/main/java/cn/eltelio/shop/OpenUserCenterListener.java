/*
 * Opens UserCenterActivity for the user of the tapped list item, passing the user's string form as
 * the user extra.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.view.View;

import unnamed.ProductItem;

/** 点击用户进入个人中心的事件处理器 */
final class OpenUserCenterListener implements View.OnClickListener {
	/** 列表adapter */
	final ProductListAdapter2 adapter;

	OpenUserCenterListener(ProductListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// The tag is the ProductItem that ProductListAdapter2.getView sets on the name view at
		// each bind.
		ProductItem product = (ProductItem) view.getTag();// 获取列表项
		Intent intent = new Intent(adapter.getContext(),UserCenterActivity.class);
		intent.putExtra("user", product.user.toString());// 跳转至用户中心
		adapter.getContext().startActivity(intent);
	}
}
