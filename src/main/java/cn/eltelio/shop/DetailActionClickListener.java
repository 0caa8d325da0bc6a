/*
 * Opens the user center for the winner of the activity's current product, which is read at click
 * time rather than stored when the listener is made.
 */
package cn.eltelio.shop;

import android.view.View;

final class DetailActionClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		ProductDetailActivity.openUserCenter(callback.activity, callback.activity.product.winner);
	}

	final ProductDetailCallback callback;

	DetailActionClickListener(ProductDetailCallback callback) {
		this.callback = callback;
	}
}
