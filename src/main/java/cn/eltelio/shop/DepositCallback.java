/*
 * Receives the reply to the recharge request that DepositClickListener sends. A successful reply
 * is cast to an OrderResult and handed straight to the activity's payment step. A server error
 * shows the failure dialog with the server's message, and an HTTP failure shows a toast with the
 * status code and message; both of these take down the loading dialog.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.OrderResult;

final class DepositCallback extends ContextResponseHandler<OrderResult> {
	final DepositClickListener owner;
	
    DepositCallback(DepositClickListener owner, Context context) {
        super(context);
        
        this.owner = owner;
    }
    
    @Override
    public void handleSuccess(Object bean) {
    	OrderResult order = (OrderResult) bean;
        // The loading dialog is not dismissed on this path.
        owner.activity.startPay(order);
    }

	@Override
    public void handleCommonResult(ApiResult result) {
		DepositActivity.showPayFailedDialog(owner.activity, result.message);
        owner.activity.dismissProgress();
    }

	@Override
    public void onFailure(HttpFailureException e) {
        UIUtils.showToast("请求失败请重试:" + e.getStatusCode() + e.getMessage());
        owner.activity.dismissProgress();
    }
}
