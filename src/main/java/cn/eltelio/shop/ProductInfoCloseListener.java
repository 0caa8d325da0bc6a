/*
 * Click listener that finishes the ProductInfoActivity it was built with, closing that screen.
 */
package cn.eltelio.shop;

import android.view.View;

final class ProductInfoCloseListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		this.activity.finish();
	}

	final ProductInfoActivity activity;

	ProductInfoCloseListener(ProductInfoActivity activity) {
		this.activity = activity;
	}
}
