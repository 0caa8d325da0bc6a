// Stand-in for ShareSDK: delivers one share's end to its listener on the main looper.
package cn.sharesdk.framework;

import java.util.HashMap;

final class ShareResultRunnable implements Runnable {
	final Platform platform;
	final PlatformActionListener listener;
	final HashMap<String, Object> result;
	final boolean cancel;
	final Throwable error;

	ShareResultRunnable(Platform platform, PlatformActionListener listener, HashMap<String, Object> result,
			boolean cancel, Throwable error) {
		this.platform = platform;
		this.listener = listener;
		this.result = result;
		this.cancel = cancel;
		this.error = error;
	}

	@Override
	public void run() {
		if (error != null) {
			listener.onError(platform, Platform.ACTION_SHARE, error);
		} else if (cancel) {
			listener.onCancel(platform, Platform.ACTION_SHARE);
		} else {
			listener.onComplete(platform, Platform.ACTION_SHARE, result);
		}
	}
}
