/*
 * Click listener that finishes its ShowDetailActivity on any click, closing the detail page.
 */
package cn.eltelio.shop;

import android.view.View;

/** 详情页面关闭按钮事件监听器 */
final class DetailCloseListener implements View.OnClickListener {
	final ShowDetailActivity activity;
	DetailCloseListener(ShowDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
