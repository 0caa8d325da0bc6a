/*
 * Sets the upload bar to 30 once the screenshot is compressed, so the range that
 * UploadProgressRunnable fills starts from there.
 */
package cn.talrolor.view;

import android.widget.ProgressBar;

final class UploadStartProgressRunnable implements Runnable {
	final ImageUploadThread owner;
	private final ProgressBar progressBar;
	
	UploadStartProgressRunnable(ImageUploadThread thread, ProgressBar bar) {
		this.owner = thread;
		this.progressBar = bar;
	}
	
	@Override
    public final void run() {
        progressBar.setProgress(30);
    }
}
