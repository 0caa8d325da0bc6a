/*
 * Moves the upload progress bar on the UI thread, mapping the uploaded units into the part above
 * the 30 that InitialProgressRunnable set. For 50 of 200 units, 50 * 70 / 200 is 17 in integer
 * math, so the bar shows 47. When current equals total, the bar shows 100.
 */
package cn.eltelio.shop;

import android.widget.ProgressBar;

final class ProgressRunnable implements Runnable {
	final UploadCallback uploadListener;
    
    private final ProgressBar progressBar;
    private final int current;
    private final int total;
    
    ProgressRunnable(UploadCallback uploadListener, ProgressBar progressBar, int current, int total) {
    	this.uploadListener = uploadListener;
    	
        this.progressBar = progressBar;
        this.current = current;
        this.total = total;
    }
    
    @Override
    public void run() {
        // the first 30 of the bar are set before the upload starts
        progressBar.setProgress(current * 70 / total + 30);
    }
}
