/*
 * Opens the task info screen for the TaskEntry tagged on the clicked button. createTaskItem
 * attaches this listener only to type 2 rows.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.TaskEntry;

final class OpenTaskClickListener implements View.OnClickListener {
	final TaskRewardView outer;

	OpenTaskClickListener(TaskRewardView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		TaskEntry taskItem = (TaskEntry) v.getTag();
		this.outer.activity.showTaskInfo(taskItem.id);
	}
}
