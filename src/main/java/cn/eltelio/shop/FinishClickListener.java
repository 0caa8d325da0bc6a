/*
 * Closes the user show list screen when the view this listener is attached to is clicked.
 */
package cn.eltelio.shop;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final UserShowListActivity activity;
	
	FinishClickListener(UserShowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
