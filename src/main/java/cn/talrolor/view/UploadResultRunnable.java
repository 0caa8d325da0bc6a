/*
 * Applies an upload's parsed result on the UI thread. It updates status and button on success,
 * then closes the dialog and shows the message.
 */
package cn.talrolor.view;

import android.widget.Button;

import unnamed.ApiResult;
import unnamed.GameDetail;

final class UploadResultRunnable implements Runnable {
	final UploadListener uploadListener;
	private final ApiResult result;
	private final Button btn;
	private final GameDetail detail;

	UploadResultRunnable(UploadListener uploadListener, ApiResult result, Button btn, GameDetail detail) {
		this.uploadListener = uploadListener;
		this.result = result;
		this.btn = btn;
		this.detail = detail;
	}

	@Override
	public final void run() {
		// A positive code marks both status copies as 2 and locks the button. Any other code keeps
		// status unchanged, so the upload can be tried again.
		if (result.code > 0) {
			btn.setText("待审核");
			btn.setEnabled(false);

			detail.status = 2;
			uploadListener.actionListener.callback.taskView.taskInfo.status = 2;
		}

		// The dialog closes on both outcomes unless the activity is finishing, and the message is
		// always shown.
		if (!uploadListener.actionListener.callback.taskView.activity.isFinishing())
			uploadListener.actionListener.callback.taskView.uploadDialog.dismiss();
		result.show(uploadListener.actionListener.callback.taskView.activity);
	}
}
