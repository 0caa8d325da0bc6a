/*
 * Click listener that shows TipDialog for its CalActivity on any click.
 */
package cn.eltelio.shop;

import android.view.View;

/** 计算页面按钮事件监听器 */
final class CalcClickListener implements View.OnClickListener {
	final CalActivity activity;
	CalcClickListener(CalActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View view) {
		TipDialog.show(activity);
	}
}
