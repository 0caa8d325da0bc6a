/*
 * Opens ProductDetailActivity for the tapped item of the result list, passing its id and
 * numberPeriods as intent extras.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ProductItem;

/** 列表项点击事件处理器 */
final class ProductItemClickListener2 implements AdapterView.OnItemClickListener {
	/** 数据列表页面 */
	final ResultProductListActivity activity;

	ProductItemClickListener2(ResultProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition reads from the parent's adapter, so the cast holds only while that
		// adapter supplies ProductItem objects.
		ProductItem item = (ProductItem)parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("id", item.id);
		intent.putExtra("numberPeriods", item.numberPeriods);
		activity.startActivity(intent);
	}
}
