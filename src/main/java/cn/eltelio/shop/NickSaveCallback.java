/*
 * Handles the nickname-save request. On applyConfig it stores the captured nickname in
 * MyApplication.tools, shows a success toast, returns RESULT_OK to the caller and finishes
 * NickActivity. onFinish hides the activity's progress indicator.
 */
package cn.eltelio.shop;

import android.app.Activity;
import android.content.Context;

import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;

import unnamed.ApiResult;
import unnamed.ExtraConfigHandler;

final class NickSaveCallback extends ExtraConfigHandler {

	final NickActivity activity;
	private final String nickname;

	NickSaveCallback (NickActivity _activity, Context context, String _nickname) {
		super(context);
		activity = _activity;
		nickname = _nickname;
	};

	@Override
	public final void applyConfig(ApiResult configObject) {
		super.applyConfig(configObject);

		// The nickname stored here is the value captured at construction, not one read back from
		// configObject.
		MyApplication.tools.nickName = nickname;
		UIUtils.showToast("昵称修改成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		activity.dismissProgress();
	}
}
