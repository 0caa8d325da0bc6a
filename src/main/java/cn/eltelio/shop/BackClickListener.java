/*
 * Closes the lucky-user list screen when the view it is attached to is clicked, by calling
 * finish() on the activity it holds.
 */
package cn.eltelio.shop;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final LuckyUserListActivity activity;

	BackClickListener(LuckyUserListActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
