/*
 * Handler that redraws the upload image list by notifying its adapter on any message, whatever its
 * what or contents.
 */
package cn.eltelio.shop;

import android.os.Handler;
import android.os.Message;

/** 图片上传列表刷新处理器 */
final class SubmitRefreshHandler extends Handler {
	/** 提交页面 */
	final ShowSubmitActivity activity;
	SubmitRefreshHandler(ShowSubmitActivity activity){
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.imageAdapter.notifyDataSetChanged();
	}
}
