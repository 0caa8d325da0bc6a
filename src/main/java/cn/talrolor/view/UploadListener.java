/*
 * Receives UploadStarter's upload callbacks. Each one packages its data in a Runnable posted with
 * runOnUiThread, so views are touched only on the UI thread. Progress goes to ProgressRunnable and
 * the parsed success response to UploadResultRunnable; errors go to ErrorToastRunnable.
 */
package cn.talrolor.view;

import android.widget.Button;
import android.widget.ProgressBar;

import unnamed.ApiResult;
import unnamed.GameDetail;
import unnamed.JsonConverter;
import unnamed.MultipartListener;

final class UploadListener implements MultipartListener {
	final TaskActionClickListener actionListener;
	private final Button btn;
	private final GameDetail detail;
	private final ProgressBar pbLoading;

	UploadListener(TaskActionClickListener actionListener, Button btn, GameDetail detail, ProgressBar pbLoading) {
		this.actionListener = actionListener;
		this.btn = btn;
		this.detail = detail;
		this.pbLoading = pbLoading;
	}

	@Override
	public final void onProgress(int current, int total, long transferedBytes, long totalSize) {
		// current is passed as the file index and total as the file count, matching
		// ProgressRunnable's constructor order.
		actionListener.callback.taskView.activity.runOnUiThread(new ProgressRunnable(this, current, transferedBytes, totalSize, total, pbLoading));
	}

	@Override
	public final void onSuccess(String response) {
		JsonConverter jsonConverter = new JsonConverter();
		// The JSON is parsed on the calling thread before posting, so only the finished ApiResult
		// crosses to the UI thread.
		ApiResult result = jsonConverter.fromJson(response, ApiResult.class);
		actionListener.callback.taskView.activity.runOnUiThread(new UploadResultRunnable(this, result, btn, detail));
	}

	@Override
	public final void onError(String error) {
		actionListener.callback.taskView.activity.runOnUiThread(new ErrorToastRunnable(this, error));
	}
}
