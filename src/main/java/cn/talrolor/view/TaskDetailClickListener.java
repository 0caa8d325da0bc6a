/*
 * A click posts the clear request, using a TaskActionCallback that takes the reward page's
 * activity as its context.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.ApiClient;

final class TaskDetailClickListener implements View.OnClickListener {
	final TaskDetailHandler owner;
	
	TaskDetailClickListener(TaskDetailHandler handler) {
		this.owner = handler;
	}
	
	@Override
    public final void onClick(View v) {
    	ApiClient.postExpClear(new TaskActionCallback(this, this.owner.page.activity));
    }
}
