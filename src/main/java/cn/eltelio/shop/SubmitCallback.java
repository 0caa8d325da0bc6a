/*
 * Submit response handler: each of its three overrides runs the base handling first, then
 * dismisses the submit page's progress dialog.
 */
package cn.eltelio.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ExtraConfigHandler;

/** 提交回调函数 */
final class SubmitCallback extends ExtraConfigHandler {
	/** 提交页面 */
	final ShowSubmitActivity activity;

	SubmitCallback(ShowSubmitActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void handleCommonResult(ApiResult response) {
		super.handleCommonResult(response);
		activity.dismissProgress();
	}

	@Override
	public final void applyConfig(ApiResult response) {
		super.applyConfig(response);
		activity.dismissProgress();
		// A code above 0 is success: the response returns to the caller as the ResponseInfo extra
		// with RESULT_OK and the page closes. Otherwise the page stays open and the response shows
		// itself.
		if (response.code > 0) {
			Intent data = new Intent();
			data.putExtra("ResponseInfo", response);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			response.show(activity);
		}
	}

	@Override
	public final void onFailure(HttpFailureException error) {
		super.onFailure(error);
		activity.dismissProgress();
	}
}
