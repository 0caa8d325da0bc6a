/*
 * Shows a failure toast that carries the error text from UploadProgressListener.onError, which
 * posts it to the UI thread.
 */
package cn.talrolor.view;

import com.xd.sdk.utils.UIUtils;

final class UploadErrorMessageRunnable implements Runnable {
	final UploadProgressListener owner;
	private final String message;
	
	UploadErrorMessageRunnable(UploadProgressListener listener, String errorMessage) {
		super();
		this.owner = listener;
		this.message = errorMessage;
	}
	
	@Override
    public final void run() {
        UIUtils.showToast("图片上传失败 : " + message);
    }
}
