/*
 * Runs the screenshot upload off the UI thread. It compresses the owner's screenshot into a
 * stream, posts the bar's starting value of 30 to the UI thread, and then hands the stream to the
 * uploader, whose listener was set up by ScreenshotUploadView.
 */
package cn.talrolor.view;

import android.widget.ProgressBar;

import cn.eltelio.app.MainActivity;

import java.io.InputStream;

import unnamed.AppUtils;
import unnamed.ImageUploader;

final class ImageUploadThread extends Thread {
	private final ImageUploader uploader;
	final ScreenshotUploadView owner;
	private final ProgressBar progressBar;
	
	ImageUploadThread(ScreenshotUploadView screenshotView,
			ImageUploader imageUploader, ProgressBar bar) {
		super();
		this.owner = screenshotView;
		this.uploader = imageUploader;
		this.progressBar = bar;
	}
	
	@Override
    public final void run() {
        System.gc();
        final MainActivity mainActivity = this.owner.activity;
        InputStream inputStream = AppUtils.compressToStream(this.owner.screenshot);
        this.owner.activity.runOnUiThread(new UploadStartProgressRunnable(this, progressBar));
        this.uploader.upload(inputStream);
    }
}
