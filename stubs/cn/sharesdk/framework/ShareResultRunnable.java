// Stand-in for ShareSDK: delivers one share's end to its listener on the main looper.
package cn.sharesdk.framework;

import java.util.HashMap;

final class ShareResultRunnable implements Runnable {
	final Platform platform;
	final PlatformActionListener listener;
	final HashMap<String, Object> result;

	ShareResultRunnable(Platform platform, PlatformActionListener listener, HashMap<String, Object> result) {
		this.platform = platform;
		this.listener = listener;
		this.result = result;
	}

	@Override
	public void run() {
		listener.onComplete(platform, Platform.ACTION_SHARE, result);
	}
}
