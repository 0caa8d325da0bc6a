/*
 * Closes the task reward page by asking the activity to remove the TaskRewardView as a child page.
 */
package cn.talrolor.view;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
	final TaskRewardView outer;

	CloseClickListener2(TaskRewardView outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		this.outer.activity.removeChildPage(this.outer);
	}
}
