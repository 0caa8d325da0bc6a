/*
 * Click listener that closes the submit page with result code 0, the value of
 * Activity.RESULT_CANCELED.
 */
package cn.eltelio.shop;

import android.view.View;

/** 取消提交事件监听器 */
final class SubmitCancelListener implements View.OnClickListener {
	/** 提交页面 */
	final ShowSubmitActivity activity;

	SubmitCancelListener(ShowSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.setResult(0);
		activity.finish();
	}
}
