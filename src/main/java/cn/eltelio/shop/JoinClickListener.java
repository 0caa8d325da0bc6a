/*
 * On click, shows a loading view the user cannot cancel, then posts the current winner's user id
 * through ApiClient.postDbShopUserCode. The JoinCallback passed with it dismisses that loading
 * view when the request finishes.
 */
package cn.eltelio.shop;

import android.view.View;

import unnamed.ProductDetail;
import unnamed.ApiClient;

final class JoinClickListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		this.callback.activity.showUncancelableLoading();
		ApiClient.postDbShopUserCode(callback.activity.product.winner.userId,
				new JoinCallback(this, callback.activity, product));
	}

	final ProductDetailCallback callback;
	private final ProductDetail product;

	JoinClickListener(ProductDetailCallback callback,
			ProductDetail product) {
		this.callback = callback;
		this.product = product;
	}
}
