/*
 * Runs a wrapped Runnable on the looper of the thread that built the Handler. mIsPosted is set
 * while a run is scheduled and cleared after it, which suppresses duplicate delayed posts.
 */
package com.xd.sdk.utils;

import android.os.Handler;

public class FlowHandler {
	public Handler mHandler = new Handler();
	Runnable mRunnable;
	private Runnable mWrapRunnable;
	boolean mIsPosted;

	public FlowHandler(Runnable runnable) {
		mRunnable = runnable;
		mWrapRunnable = new Runnable() {
			@Override
			public void run() {
				mRunnable.run();
				mIsPosted = false;
			}
		};
	}

	public void post() {
		mIsPosted = true;
		mHandler.removeCallbacks(mWrapRunnable);
		mHandler.post(mWrapRunnable);
	}

	public void postDelayed(long l) {
		postDelayed(false, l);
	}

	public void postDelayed(boolean isForce, long l) {
		if (isForce) {
			mIsPosted = true;
			mHandler.removeCallbacks(mWrapRunnable);
			mHandler.postDelayed(mWrapRunnable, l);
		} else {
			// A non-forced delayed post is ignored while one is pending, whereas forced posts and
			// post() replace the pending run.
			if (!mIsPosted) {
				mIsPosted = true;
				mHandler.postDelayed(mWrapRunnable, l);
			}
		}
	}
}
