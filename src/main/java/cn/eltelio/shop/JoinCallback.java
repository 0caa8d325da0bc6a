/*
 * Handles the reply to the request that JoinClickListener sends. On success it shows PrizeDialog
 * with the returned model and a flag that is true when the stored product's status is 2. A failure
 * shows a toast with the HTTP status code and message run together, and onFinish dismisses the
 * progress view that JoinClickListener showed.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;
import unnamed.BackgroundDrawable;
import unnamed.ProductDetail;

final class JoinCallback extends ContextResponseHandler<BackgroundDrawable> {
	@Override
	public void handleSuccess(Object arg0) {
		BackgroundDrawable model = (BackgroundDrawable) arg0;
		PrizeDialog.showPrizeDialog(this.clickListener.callback.activity,
				model, this.product.getStatus() == 2);
	}

	@Override
	public void onFailure(HttpFailureException arg0) {
		UIUtils.showToast("请求失败请重试:" + arg0.getStatusCode() + arg0.getMessage());
	}

	@Override
	public void onFinish() {
		super.onFinish();
		this.clickListener.callback.activity.dismissProgress();
	}

	final JoinClickListener clickListener;
	private final ProductDetail product;

	JoinCallback(JoinClickListener clickListener,
			Context context, ProductDetail product) {
		super(context);
		this.clickListener = clickListener;
		this.product = product;
	}
}
