/*
 * Item listener that ProductDetailCallback gives the banner; tapping a banner image does nothing.
 * It keeps the detail callback it was made with.
 */
package cn.eltelio.shop;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	final ProductDetailCallback activity;

	NoOpItemClickListener(ProductDetailCallback activity) {
		this.activity = activity;
	}
}
