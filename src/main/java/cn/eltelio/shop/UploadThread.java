/*
 * Runs the avatar upload off the UI thread. It first posts the bar's starting value of 30 to the
 * UI thread, then streams the file at croppedPath into the uploader. A missing file only prints
 * the stack trace and shows a failure message on the main thread.
 */
package cn.eltelio.shop;

import android.widget.ProgressBar;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import unnamed.ImageUploader;

final class UploadThread extends Thread {
	final CustomActivity activity;
	
    private final ImageUploader callback;
    private final ProgressBar progressBar;
    
    UploadThread(CustomActivity activity, ImageUploader callback, ProgressBar progressBar) {
    	this.activity = activity;
    	
        this.callback = callback;
        this.progressBar = progressBar;
    }
    
    @SuppressWarnings({"boxing", "unboxing"})
	@Override
    public void run() {
        // Requests a garbage collection before the image file is opened.
        System.gc();
        activity.runOnUiThread(new InitialProgressRunnable(this, progressBar));
        try {
            callback.upload(new FileInputStream(activity.croppedPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            activity.showMessageOnMainThread("上传头像失败");
        }
    }
}
