/*
 * Callbacks for one UploadImage. Progress and success write the percent or the returned URL onto
 * the image, then post message 0 to the submit page's uploadHandler to refresh the list. Cancel
 * and errors only show a toast.
 */
package cn.eltelio.shop;

import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.UploadImage;
import unnamed.UploadListener;

/** 图片上传事件监听器 */
final class ImageUploadListener implements UploadListener {
	/** 提交页面 */
	final ShowSubmitActivity activity;
	private final UploadImage image;

	ImageUploadListener(ShowSubmitActivity activity, UploadImage uploadImage) {
		this.activity = activity;
		image = uploadImage;
	}

	@Override
	public final void onCancel() {
		UIUtils.showToast("图片上传已取消");
	}

	@Override
	public final void onProgress(int index, int len) {
		// Multiplying before dividing keeps the integer percent exact, e.g. index 512 of len 2048
		// gives 51200 / 2048 = 25.
		int percent = index * 100 / len;
		image.progress = percent;
		// 刷新图片上传列表
		activity.uploadHandler.sendEmptyMessage(0);
	}

	@Override
	public final void onResponseError(int code, String message) {
		UIUtils.showToast("图片上传失败 : " + code + ' ' + message);
	}

	@Override
	public final void onSuccess(String msg) {
		L.w("msg=" + msg);
		image.progress = 100;
		image.url = msg;
		activity.uploadHandler.sendEmptyMessage(0);// 刷新图片上传列表
	}

	@Override
	public final void onError(String message) {
		UIUtils.showToast("图片上传失败 : " + message);
	}

}
