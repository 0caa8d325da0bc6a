/*
 * Background thread that uploads one image when started: it requests garbage collection,
 * compresses the image's bitmap to a stream with AppUtils.compressToStream and passes that stream
 * to the ImageUploader.
 */
package cn.eltelio.shop;

import unnamed.AppUtils;
import unnamed.ImageUploader;
import unnamed.UploadImage;

/** 图片上传线程 */
final class ImageUploadThread extends Thread {
	/** 提交页面 */
	final ShowSubmitActivity activity;
	/** 图片上传实例 */
	private final ImageUploader uploader;
	/** 要上传的图片 */
	private final UploadImage image;

	ImageUploadThread(ShowSubmitActivity showSubmitActivity,
			ImageUploader uploader, UploadImage image) {
		activity = showSubmitActivity;
		this.uploader = uploader;
		this.image = image;
	}

	@Override
	public final void run() {
		System.gc();
		uploader.upload(AppUtils.compressToStream(image.bitmap));
	}
}
