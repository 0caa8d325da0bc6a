/*
 * Handles a row click in a list owned by an AppDetailLayout. The cache entry keyed by the row id
 * is deleted first, then the row's TaskItem2 goes to the activity's task-click handling.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.eltelio.zqb.tools.ResponseCache;

import unnamed.TaskItem2;

final class ListItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {
	final AppDetailLayout outer;
	
	private final ListView listView;

	ListItemClickListener2(AppDetailLayout outer,
			ListView listView) {
		this.outer = outer;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		TaskItem2 item = (TaskItem2) listView.getItemAtPosition(arg2);
		// 1.删除缓存
		ResponseCache.delete(arg3);
		// 2.处理条目的点击事件
		outer.activity.handleTaskClick(item);
	}

}
