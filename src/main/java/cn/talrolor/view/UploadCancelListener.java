/*
 * Links the upload dialog to its uploader, so cancelling the dialog calls cancel on the
 * ImageUploader that ScreenshotUploadView created for that upload.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

import unnamed.ImageUploader;

final class UploadCancelListener implements DialogInterface.OnCancelListener {
	final ScreenshotUploadView owner;
	private final ImageUploader uploader;
	
	UploadCancelListener(ScreenshotUploadView view, ImageUploader imageUploader) {
		this.owner = view;
		this.uploader = imageUploader;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
        uploader.cancel();
    }
}
