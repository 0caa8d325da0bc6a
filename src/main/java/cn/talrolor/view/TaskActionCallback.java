/*
 * Handles the reply to the clear request started from the task reward page. The base config
 * handling runs first, and then the reward page's other-task section title is hidden.
 */
package cn.talrolor.view;

import android.content.Context;
import android.view.View;

import cn.eltelio.app.R;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class TaskActionCallback extends ConfigHandler {
	final TaskDetailClickListener owner;
	
	TaskActionCallback(TaskDetailClickListener listener, Context context) {
		super(context);
		this.owner = listener;
	}
	
	@Override
	public final void applyConfig(ApiResult apiResult) {
        super.applyConfig(apiResult);
        this.owner.owner.page.findViewById(R.id.other_title).setVisibility(View.GONE);
    }
}
