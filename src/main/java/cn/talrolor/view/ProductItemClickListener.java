/*
 * Opens the product detail activity for a tapped grid cell, passing mode 0 and the Product itself
 * as extras, and expects a result under request code 22.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;

import cn.eltelio.app.ProductInfoActivity;
import unnamed.Product;

final class ProductItemClickListener implements OnItemClickListener {
	// 外层对象
	final ProductGridView host;

	// 构造函数
	ProductItemClickListener(ProductGridView instance) {
		host = instance;
	}
	
	/**
	 * 点击事件
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AdapterView<ListAdapter> adapter = (AdapterView<ListAdapter>)parent;
		Product data = (Product)adapter.getItemAtPosition(position);
		Intent i = new Intent(host.activity, ProductInfoActivity.class);
		i.putExtra("mode", 0);
		// This putExtra call compiles only because Product is Serializable or Parcelable, so the
		// whole object travels in the Intent.
		i.putExtra("ExchangeProductItem", data);
		host.activity.startActivityForResult(i, 22);
	}
}
