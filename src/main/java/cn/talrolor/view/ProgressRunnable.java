/*
 * Turns one upload progress callback into an overall percentage across all files and applies it to
 * the bar.
 */
package cn.talrolor.view;

import android.widget.ProgressBar;

final class ProgressRunnable implements Runnable {
	final UploadListener uploadListener;
	private final int index;
	private final long sent;
	private final long total;
	private final int count;
	private final ProgressBar progressBar;

	ProgressRunnable(UploadListener uploadListener, int index, long sent, long total, int count, ProgressBar progressBar) {
		this.uploadListener = uploadListener;
		this.index = index;
		this.sent = sent;
		this.total = total;
		this.count = count;
		this.progressBar = progressBar;
	}

	@Override
	public final void run() {
		// The long arithmetic keeps 100 * sent from overflowing int. For example, index 1, sent
		// 50, total 200 and count 4 give (100 + 25) / 4 = 31. total and count must be non-zero.
		int progress = (int) ((index * 100 + 100L * sent / total) / count);
		progressBar.setProgress(progress);
	}
}
