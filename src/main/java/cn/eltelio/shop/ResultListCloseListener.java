/*
 * Click listener that finishes its ResultProductListActivity on any click, closing the result
 * list.
 */
package cn.eltelio.shop;

import android.view.View;

/** 结果列表页面关闭按钮事件监听器 */
final class ResultListCloseListener implements View.OnClickListener {
	final ResultProductListActivity activity;

	ResultListCloseListener(ResultProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
