/*
 * Shows the upload-cancelled toast. UploadProgressListener.onCancel posts it to the UI thread
 * after closing the dialog.
 */
package cn.talrolor.view;

import com.xd.sdk.utils.UIUtils;

final class UploadCancelledRunnable implements Runnable {
	final UploadProgressListener owner;

	UploadCancelledRunnable(UploadProgressListener listener) {
		super();
		this.owner = listener;
	}
	
	@Override
    public final void run() {
        UIUtils.showToast("上传已取消");
    }
}
