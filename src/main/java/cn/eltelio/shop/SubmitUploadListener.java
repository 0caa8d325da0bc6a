/*
 * Click listener that calls ShowSubmitActivity.submit for its page on any click.
 */
package cn.eltelio.shop;

import android.view.View;

/** 提交按钮事件监听器 */
final class SubmitUploadListener implements View.OnClickListener {
	/** 提交页面 */
	final ShowSubmitActivity activity;
	SubmitUploadListener(ShowSubmitActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		ShowSubmitActivity.submit(activity);
	}
}
