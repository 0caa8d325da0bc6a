/*
 * Receives the uploader's callbacks for one screenshot upload and turns them into UI work.
 * Progress goes to UploadProgressRunnable on the UI thread. Each end state (success, error, cancel
 * or response error) dismisses the owner's dialog if the activity is not finishing, clears
 * uploadDialog and posts a matching toast runnable to the UI thread.
 */
package cn.talrolor.view;

import android.widget.ProgressBar;

import cn.eltelio.zqb.tools.ResponseCache;

import unnamed.UploadListener;

final class UploadProgressListener implements UploadListener {
	final ScreenshotUploadView owner;
	private final ProgressBar progressBar;

	UploadProgressListener(ScreenshotUploadView screenshotView, ProgressBar bar) {
		this.owner = screenshotView;
		this.progressBar = bar;
	}
	
	@Override
	public final void onProgress(int progress, int max) {
        this.owner.activity.runOnUiThread(new UploadProgressRunnable(this, progressBar, progress, max));
    }

    @Override
    public final void onSuccess(String json) {

        if ((this.owner.uploadDialog != null) && !this.owner.activity.isFinishing()) {
        	this.owner.uploadDialog.dismiss();
        }

        // This is cleared even when the dialog was not dismissed, so the field always ends null
        // after an outcome.
        this.owner.uploadDialog = null;

        this.owner.activity.runOnUiThread(new UploadReviewRunnable(this));

        // After the review runnable is queued, the cached reply for this app's ID is deleted from
        // ResponseCache.
        ResponseCache.delete(this.owner.task.getAppId());

    }

    @Override
    public final void onError(String error) {
        if ((this.owner.uploadDialog != null) && !this.owner.activity.isFinishing()) {
        	this.owner.uploadDialog.dismiss();
        }
        this.owner.uploadDialog = null;
        this.owner.activity.runOnUiThread(new UploadErrorMessageRunnable(this, error));
    }

    @Override
    public final void onCancel() {
        if ((this.owner.uploadDialog != null) && !this.owner.activity.isFinishing()) {
        	this.owner.uploadDialog.dismiss();
        }
        this.owner.uploadDialog = null;
        this.owner.activity.runOnUiThread(new UploadCancelledRunnable(this));
    }

    @Override
    public final void onResponseError(int code, String entity) {

        if ((this.owner.uploadDialog != null) && !this.owner.activity.isFinishing()) {
        	this.owner.uploadDialog.dismiss();
        }

        this.owner.uploadDialog = null;

        this.owner.activity.runOnUiThread(new UploadErrorCodeRunnable(this, code, entity));
    }
}
