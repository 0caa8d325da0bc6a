/*
 * Relays upload events to the activity. Messages go through showMessageOnMainThread and progress
 * goes through runOnUiThread, so they are applied on the UI thread whichever thread reports them.
 * A successful upload also records the cropped image path as the app's avatar path.
 */
package cn.eltelio.shop;

import android.widget.ProgressBar;

import com.xd.sdk.utils.L;

import kf156.application.MyApplication;

import unnamed.UploadListener;

final class UploadCallback implements UploadListener {
	final CustomActivity activity;
	
    private final ProgressBar progressBar;
    
    UploadCallback(CustomActivity activity, ProgressBar progressBar) {
    	this.activity = activity;
    	
        this.progressBar = progressBar;
    }
    
    @Override
    public void onCancel() {
        activity.showMessageOnMainThread("头像上传已取消");
    }

    @Override
    public void onProgress(int progress, int max) {
        activity.runOnUiThread(new ProgressRunnable(this, progressBar, progress, max));
    }

    @Override
    public void onResponseError(int code, String message) {
        activity.showMessageOnMainThread("头像上传失败 : " + code + " " + message);
    }

    @Override
    public void onSuccess(String url) {
        activity.showMessageOnMainThread("头像上传成功");
        // Stores the cropped file path in shared application state, where ShowAvatarRunnable reads
        // it to redraw the head image.
        MyApplication.tools.avatarPath = activity.croppedPath;
        L.w("finalPotoPath=" + activity.croppedPath);
    }

    @Override
    public void onError(String msg) {
        activity.showMessageOnMainThread("头像上传失败 : " + msg);
    }
}
