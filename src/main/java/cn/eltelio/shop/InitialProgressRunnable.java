/*
 * Sets the upload progress bar to 30 on the UI thread before the upload begins. ProgressRunnable
 * later adds the upload's share on top of that value.
 */
package cn.eltelio.shop;

import android.widget.ProgressBar;

final class InitialProgressRunnable implements Runnable {
	final UploadThread thread;
    
    private final ProgressBar progressBar;
    
    InitialProgressRunnable(UploadThread thread, ProgressBar progressBar) {
    	this.thread = thread;
    	
        this.progressBar = progressBar;
    }
    
    @Override
    public void run() {
        progressBar.setProgress(30);
    }
}
