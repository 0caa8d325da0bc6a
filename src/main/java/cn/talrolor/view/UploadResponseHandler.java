/*
 * Handles the response to the task apply request. applyConfig shows the server message, relabels
 * the button for upload, sets status 1 on both the detail and the page's taskInfo, and reveals the
 * screenshot slots. handleCommonResult disables the button, and a failure only toasts.
 */
package cn.talrolor.view;

import android.content.Context;
import android.widget.Button;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ConfigHandler;
import unnamed.GameDetail;

final class UploadResponseHandler extends ConfigHandler {
	final TaskActionClickListener listener;
	private final Button btn;
	private final GameDetail detail;

	UploadResponseHandler(TaskActionClickListener listener, Context context, Button btn, GameDetail detail) {
		super(context);
		this.listener = listener;
		this.btn = btn;
		this.detail = detail;
	}

	@Override
	public final void handleCommonResult(ApiResult result) {
		super.handleCommonResult(result);
		// The button stays disabled after the base handling of a common result.
		btn.setEnabled(false);
	}

	@Override
	public final void applyConfig(ApiResult result) {
		super.applyConfig(result);
		result.show(listener.callback.taskView.activity);
		btn.setText("上传截图");
		// Both copies change, so the next click on the same detail takes the upload branch of
		// TaskActionClickListener.
		detail.status = 1;
		listener.callback.taskView.taskInfo.status = 1;
		AppTaskView.showScreenshotSlots(listener.callback.taskView, detail);
	}

	@Override
	public final void onFailure(HttpFailureException e) {
		UIUtils.showToast("网络连接出错，请重试！");
	}
}
