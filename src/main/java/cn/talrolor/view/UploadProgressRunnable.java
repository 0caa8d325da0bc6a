/*
 * Maps upload progress onto the upper part of the dialog's progress bar.
 */
package cn.talrolor.view;

import android.widget.ProgressBar;

final class UploadProgressRunnable implements Runnable {
	final UploadProgressListener owner;
	private final ProgressBar progressBar;
	private final int progress;
	private final int max;
	
	UploadProgressRunnable(UploadProgressListener listener, ProgressBar bar,
			int currentProgress, int maxValue) {
		this.owner = listener;
		this.progressBar = bar;
		this.progress = currentProgress;
		this.max = maxValue;
	}
	
	@Override
    public final void run() {
        // Scales progress into the range 30 to 100, leaving 0 to 30 for the compression step. For
        // example, 50 of 100 gives 50*70/100+30 = 65. max must be non-zero.
        progressBar.setProgress((progress * 70) / max + 30);
    }
}
