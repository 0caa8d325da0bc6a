/*
 * Handles clicks on the top_refresh button of the product grid page by opening the share dialog on
 * the host's main activity.
 */
package cn.talrolor.view;

import android.view.View;
import android.view.View.OnClickListener;

import unnamed.ShareHelper;

final class ProductHelpClickListener implements OnClickListener {
	// 外层对象
	final ProductGridView host;

	// 构造函数
	ProductHelpClickListener(ProductGridView instance) {
		host = instance;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		// 显示分享窗口
		ShareHelper.showShareDialog(host.activity);
	}
}
