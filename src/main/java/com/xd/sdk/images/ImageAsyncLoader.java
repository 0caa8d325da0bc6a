/*
 * Runs one image load on a worker thread through LoaderFactory and hands the bitmap to the
 * callback, but only if ImageManager still returns this loader for the task. cancel() interrupts
 * the worker, cancels the task and drops both references, so a result that arrives late is
 * discarded.
 */
package com.xd.sdk.images;

import android.graphics.Bitmap;

/**
 * 异步加载管理器
 * 
 */
public class ImageAsyncLoader implements Runnable {
	
	private ImageLoadTask mImageLoadTask;
	
	private ImageManager.AsyncLoadCallback mAsyncLoadCallback;

	/** The thread running this load, so a cancel from the UI interrupts the load and not the UI. */
	private volatile Thread mThread;

	public ImageAsyncLoader(ImageLoadTask imageLoadTask, ImageManager.AsyncLoadCallback callback) {
		mImageLoadTask = imageLoadTask;
		mAsyncLoadCallback = callback;
	}

	public void cancel() {

		Thread thread = mThread;
		if (thread != null) {
			thread.interrupt();
		}

		if (mImageLoadTask != null && !mImageLoadTask.isCanceled()) {
			// Passing true stops ImageLoadTask.cancel from calling back into
			// ImageManager.cancelPotentialLoad.
			mImageLoadTask.cancel(true);
		}

		// Clear data
		mImageLoadTask = null;
		mAsyncLoadCallback = null;
	}

	protected Bitmap doInBackground() {
		return LoaderFactory.loadImage(mImageLoadTask);
	}

	public ImageLoadTask getImageLoaderSetting() {
		return mImageLoadTask;
	}

	@Override
	public void run() {
		mThread = Thread.currentThread();
		Bitmap bitmap = doInBackground();
		// Copied to locals because cancel() may null these fields while the load runs.
		ImageLoadTask imageLoadTask = mImageLoadTask;
		ImageManager.AsyncLoadCallback callback = mAsyncLoadCallback;
		// Delivery needs a live task and callback, and ImageManager must still return this loader
		// for the task; otherwise the bitmap is dropped.
		if (imageLoadTask != null && ImageManager.getImageAsyncLoader(imageLoadTask) == this && callback != null) {
			callback.loaded(bitmap, imageLoadTask);
		}
		mAsyncLoadCallback = null;
		mImageLoadTask = null;
		mThread = null;
	}
}
