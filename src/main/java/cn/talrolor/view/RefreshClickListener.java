/*
 * Handles taps on AppListView's searchBtn image button by opening the main activity's search.
 */
package cn.talrolor.view;

import android.view.View;
import android.view.View.OnClickListener;

final class RefreshClickListener implements OnClickListener{
	// 外层对象
	final AppListView host;

	// 构造函数
	RefreshClickListener(AppListView instance) {
		host = instance;
	}
	
	@Override
	public final void onClick(View v) {
		host.activity.openSearch();
	}
}
