/*
 * Reports the outcome of a deposit result query to the user. The success flag fixed at
 * construction decides which dialog appears once the reply's config has been applied. A server
 * error or a network failure shows the failure dialog, and the progress dialog is dismissed in
 * onFinish after the superclass's onFinish.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ExtraConfigHandler;

final class DepositResultCallback extends ExtraConfigHandler {
	final DepositActivity activity;
	
	private final boolean success;
	
	DepositResultCallback(DepositActivity activity, Context context, boolean success) {
		super(context);
		
		this.activity = activity;
		this.success = success;
	}
	
	@Override
	public void handleCommonResult(ApiResult result) {
		DepositActivity.showPayFailedDialog(activity, result.message);
	}
	
	@Override
    public void applyConfig(ApiResult successResult) {
		super.applyConfig(successResult);
		
        // A reply that succeeds still shows the failure dialog when success was false, using the
        // server's message.
        if(success) {
        	DepositActivity.showPaySuccessDialog(activity, successResult.message);
        } else {
        	DepositActivity.showPayFailedDialog(activity, successResult.message);
        }
    }
    
    @Override
    public void onFailure(HttpFailureException fe) {
    	super.onFailure(fe);
    	
    	DepositActivity.showPayFailedDialog(activity, "网络错误，请稍候重试");
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        
        activity.dismissProgress();
    }
}
