/*
 * Shows a failure toast with the server's response code and body text.
 * UploadProgressListener.onResponseError posts it to the UI thread after the dialog is closed.
 */
package cn.talrolor.view;

import com.xd.sdk.utils.UIUtils;

final class UploadErrorCodeRunnable implements Runnable {
	final UploadProgressListener owner;
	private final int code;
	private final String message;
	
	UploadErrorCodeRunnable(UploadProgressListener listener, int errorCode,
			String errorMessage) {
		super();
		this.owner = listener;
		this.code = errorCode;
		this.message = errorMessage;
	}
	
	@Override
    public final void run() {
        UIUtils.showToast("图片上传失败 : " + code + " " + message);
    }
}
