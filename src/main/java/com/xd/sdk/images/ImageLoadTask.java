/*
 * Describes one image request: URL, optional target ImageView, sample size or target size, and
 * memory-cache flag, together with its callbacks. Load, progress and failure callbacks are posted
 * to a Handler on the constructing thread's Looper when it has one, and otherwise run on the
 * calling thread. Equality and hashing use a key built from size, sample size and URL, so requests
 * that differ only in their view count as the same. A loading marker lives in a view tag, or in a
 * field when there is no view, and is cleared on load, failure or cancel.
 */
package com.xd.sdk.images;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import cn.eltelio.app.R;

public class ImageLoadTask {

	protected final String imageUrl;

	/**
	 * Whether loaded images are kept in the memory cache by default.
	 */
	public static final boolean DEFAULT_MEMORYCACHE = true;

	public static final int LOAD_MODE_ASYNC = 100;

	public static final int LOAD_MODE_SYNC = 101;

	/**
	 * A keyed tag slot, separate from the plain tag that the check-tag constructor sets to the
	 * URL.
	 */
	private static final int IMAGE_TAG_ID = R.id.image_tag;

	private ImageView imageView;

	protected Object asnycLoadingTag;

	private Handler mHandler;

	public int loadMode;

	/**
	 * -1 means scale to toWidth and toHeigth; each setter resets the other mode, so only one
	 * applies.
	 */
	public int sampleSize = -1;

	public int toWidth, toHeigth, outWidth, outHeight;

	long mBitmapLength;

	private boolean mCanceled;

	private boolean mMemoryCache;

	private boolean mCheckTagUrl;

	private String mKey;
	
	public ImageLoadTask() {
		this(null, null);
	}

	public ImageLoadTask(String url) {
		this(url, null);
	}

	public ImageLoadTask(String url, ImageView imageView) {
		this(url, imageView, DEFAULT_MEMORYCACHE);
	}

	public ImageLoadTask(String url, ImageView imageView, boolean isMemoryCache) {
		this(url, imageView, isMemoryCache, -1);
	}

	public ImageLoadTask(String url, ImageView imageView, boolean isMemoryCache, int sampleSize) {
		this(url, imageView, isMemoryCache, sampleSize, 0, 0);
	}

	public ImageLoadTask(String url, ImageView imageView, boolean isMemoryCache, int sampleSize, int w, int h) {
		loadMode = LOAD_MODE_ASYNC;
		mMemoryCache = DEFAULT_MEMORYCACHE;
		mCheckTagUrl = false;
		imageUrl = url;
		this.imageView = imageView;
		this.mMemoryCache = isMemoryCache;
		this.sampleSize = sampleSize;
		this.toWidth = w;
		this.toHeigth = h;
		// A Handler exists only when the constructing thread has a Looper; without it, callbacks
		// run on whichever thread invokes them.
		if (Looper.myLooper() != null) {
			mHandler = new Handler();
		}
	}

	public ImageLoadTask(boolean checkTagUrl, String url, ImageView imageView) {
		this(url, imageView, DEFAULT_MEMORYCACHE);
		mCheckTagUrl = checkTagUrl;
		if (imageView != null) {
			// The view's plain tag holds this URL so that onLoaded() can check the view still
			// shows it.
			imageView.setTag(url);
		}
	}

	public void cancel() {
		cancel(false);
	}

	protected void cancel(boolean isRecycled) {
		// Cancels only once, so repeated calls do nothing; isRecycled is true when
		// ImageAsyncLoader cancels, which skips notifying ImageManager.
		if (!(mCanceled)) {
			mCanceled = true;
			onCanceled();
			setAsnycLoadingTag(null);
			if (!isRecycled) {
				ImageManager.cancelPotentialLoad(this);
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof ImageLoadTask) {
			// For example, width 100, height 80, sample size -1 and URL u both give the key
			// "100_80_-1_u", so the two tasks are equal.
			return getKey().equals(((ImageLoadTask) o).getKey());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getKey().hashCode();
	}

	public void execute() {
		ImageManager.getInstance().loadImage(this);
	}

	protected void fail() {
		if (mHandler == null) {
			setAsnycLoadingTag(null);
			onFail();
		} else {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					setAsnycLoadingTag(null);
					onFail();
				}
			});
		}
	}

	protected Object getAsnycLoadingTag() {
		return (imageView != null) ? imageView.getTag(IMAGE_TAG_ID) : asnycLoadingTag;
	}

	public String getKey() {
		// Built once and cached, so size or sample size changes made afterwards do not alter it;
		// set them before the task is used.
		if (mKey == null) {
			StringBuilder keyBuilder = new StringBuilder();
			keyBuilder.append(toWidth);
			keyBuilder.append("_").append(toHeigth);
			keyBuilder.append("_").append(sampleSize);
			keyBuilder.append("_").append(imageUrl);
			mKey = keyBuilder.toString();
		}
		return mKey;
	}

	/**
	 * Clears the cancel flag so the task can be run again.
	 */
	public void init() {
		mCanceled = false;
	}

	public boolean isCanceled() {
		return mCanceled;
	}

	public boolean isMemoryCache() {
		return mMemoryCache;
	}

	protected void loaded(final Bitmap bitmap, boolean loadFromMem) {
		if (!(mCanceled)) {
			// Memory-cache hits run onLoaded on the calling thread at once; other results are
			// posted to the Handler, and a canceled task delivers nothing.
			if (loadFromMem || (mHandler == null)) {
				onLoaded(bitmap);
				setAsnycLoadingTag(null);
			} else {
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						onLoaded(bitmap);

						setAsnycLoadingTag(null);
					}
				});
			}
		}
	}

	protected void loading(final long progress) {
		if (!(mCanceled)) {
			if (mHandler == null) {
				// Reports the length from setBitmapLength() together with the running byte count.
				onLoading(mBitmapLength, progress);
			} else {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onLoading(mBitmapLength, progress);
					}
				});
			}
		}
	}

	public ImageLoadTask setHeigthTo(int h) {
		this.toHeigth = h;
		sampleSize = -1;
		return this;
	}

	public ImageLoadTask setMemoryCache(boolean isMemoryCache) {
		this.mMemoryCache = isMemoryCache;
		return this;
	}

	public ImageLoadTask setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
		toWidth = 0;
		toHeigth = 0;
		return this;
	}

	public ImageLoadTask setSizeTo(int size) {
		this.toWidth = size;
		this.toHeigth = size;
		sampleSize = -1;
		return this;
	}

	public ImageLoadTask setWidthTo(int w) {
		this.toWidth = w;
		sampleSize = -1;
		return this;
	}

	protected void setAsnycLoadingTag(Object asnycLoadingTag) {
		if (imageView != null) {
			imageView.setTag(IMAGE_TAG_ID, asnycLoadingTag);
		} else {
			this.asnycLoadingTag = asnycLoadingTag;
		}
	}

	public void onLoading(long size, long progress) {
	}

	public void setBitmapLength(long length) {
		this.mBitmapLength = length;
	}

	/**
	 * Called on canceled.
	 */
	public void onCanceled() {
	}

	/**
	 * Do this on load fail.
	 */
	public void onFail() {
	}

	public void onLoaded(Bitmap bitmap) {
		// With tag checking on, the view's tag must be the same String object as this URL, the one
		// the check-tag constructor stored; otherwise any non-null bitmap is set.
		if (bitmap != null && imageView != null && (!mCheckTagUrl || imageUrl == imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}

}
