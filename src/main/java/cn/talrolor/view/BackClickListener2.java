/*
 * Back button handler of AppListView; a click asks the main activity to remove that page from its
 * child pages.
 */
package cn.talrolor.view;

import android.view.View;
import android.view.View.OnClickListener;

final class BackClickListener2 implements OnClickListener {
	// 外层对象
	final AppListView host;

	// 构造函数
	BackClickListener2(AppListView instance) {
		host = instance;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		host.activity.removeChildPage(host);
	}
}
