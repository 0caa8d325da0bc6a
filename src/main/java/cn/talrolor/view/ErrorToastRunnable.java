/*
 * Runs on the UI thread after an upload error. It closes the upload dialog and shows the error
 * text as a toast.
 */
package cn.talrolor.view;

import com.xd.sdk.utils.UIUtils;

final class ErrorToastRunnable implements Runnable {
	final UploadListener uploadListener;
	private final String message;

	ErrorToastRunnable(UploadListener uploadListener, String message) {
		this.uploadListener = uploadListener;
		this.message = message;
	}

	@Override
	public final void run() {
		// The dismiss is skipped while the activity is finishing, but the toast is still shown.
		if (!uploadListener.actionListener.callback.taskView.activity.isFinishing())
			uploadListener.actionListener.callback.taskView.uploadDialog.dismiss();
		UIUtils.showToast(message);
	}
}
