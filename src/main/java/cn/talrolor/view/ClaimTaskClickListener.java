/*
 * Posts request code 25 for the clicked row's TaskEntry id behind a loading overlay that cannot be
 * cancelled. The clicked view goes to ClaimTaskCallback so it can update that button.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.ApiClient;
import unnamed.TaskEntry;

final class ClaimTaskClickListener implements View.OnClickListener {
	final TaskRewardView outer;

	ClaimTaskClickListener(TaskRewardView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View arg0) {
		this.outer.activity.showUncancelableLoading();
		ApiClient.postTaskSyncWithPayload(25, ((TaskEntry) arg0.getTag()).id,
				null, new ClaimTaskCallback(this, this.outer.activity,
						arg0));
	}
}
