/*
 * Image load task for the detail page: once the base task has handled the loaded bitmap, it passes
 * that bitmap and the target view to ShowDetailActivity.resizeImage.
 */
package cn.eltelio.shop;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.xd.sdk.images.ImageLoadTask;

/** 详情页图片加载任务 */
final class DetailImageLoadTask extends ImageLoadTask {
	/** 详情页面 */
	final ShowDetailActivity activity;
	private ImageView imageView;

	public DetailImageLoadTask(ShowDetailActivity activity, String url,
			ImageView target) {
		super(url, target);
		this.activity = activity;
		this.imageView=target;
	}

	@Override
	public final void onLoaded(Bitmap bitmap) {
		super.onLoaded(bitmap);
		ShowDetailActivity.resizeImage(activity, imageView, bitmap);
	}
}
