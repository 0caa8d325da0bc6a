/*
 * Cancels the running image upload when the dialog this listener is attached to is cancelled, for
 * example by the back key or a touch outside it.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;

import unnamed.ImageUploader;

final class UploadCancelListener implements DialogInterface.OnCancelListener {
	final CustomActivity activity;
	
    private final ImageUploader callback;
    
    UploadCancelListener(CustomActivity activity, ImageUploader callback) {
    	this.activity = activity;
    	
        this.callback = callback;
    }
    
	@Override
	public void onCancel(DialogInterface dialog) {
		callback.cancel();
	}
}
