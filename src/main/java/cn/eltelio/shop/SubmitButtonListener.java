/*
 * Click listener that opens the submit page's picker dialog through showPickerDialog on any click.
 */
package cn.eltelio.shop;

import android.view.View;

/** 提交页面按钮事件监听器 */
final class SubmitButtonListener implements View.OnClickListener {
	/** 提交页面 */
	final ShowSubmitActivity activity;

	SubmitButtonListener(ShowSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showPickerDialog();
	}
}
