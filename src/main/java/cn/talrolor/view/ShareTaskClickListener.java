/*
 * Posts request code 26 for the clicked row's TaskEntry id behind a loading overlay that cannot be
 * cancelled. ShareTaskCallback dismisses the overlay and updates the passed button.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.ApiClient;
import unnamed.TaskEntry;

final class ShareTaskClickListener implements View.OnClickListener {
	final TaskRewardView outer;

	ShareTaskClickListener(TaskRewardView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View arg0) {

		this.outer.activity.showUncancelableLoading();
		ApiClient.postTaskSyncWithPayload(26, ((TaskEntry) arg0.getTag()).id,
				null, new ShareTaskCallback(this, this.outer.activity,
						arg0));
	}
}
