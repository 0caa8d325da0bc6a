/*
 * Cancel listener that AppListView registers with the main activity; cancelling removes the list
 * page, just as its back button does.
 */
package cn.talrolor.view;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class DialogCancelListener2 implements OnCancelListener {
	// 外层对象
	final AppListView host;

	// 构造函数
	DialogCancelListener2(AppListView instance) {
		host = instance;
	}
	
	/**
	 * 取消时移除页面
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		host.activity.removeChildPage(host);
	}
}
