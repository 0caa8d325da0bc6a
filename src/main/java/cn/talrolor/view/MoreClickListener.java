/*
 * Opens the share dialog on the activity; initView wires it to the page's title_share button.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.ShareHelper;

final class MoreClickListener implements View.OnClickListener {
	final TaskRewardView outer;

	MoreClickListener(TaskRewardView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		ShareHelper.showShareDialog(this.outer.activity);
	}
}
