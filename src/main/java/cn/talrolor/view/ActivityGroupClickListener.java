/*
 * Opens the detail page for the Activity2 held in the clicked view's tag, so that tag must be an
 * Activity2 or the cast throws.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.Activity2;

final class ActivityGroupClickListener implements View.OnClickListener {
	final ActivityGroupAdapter adapter;

	ActivityGroupClickListener(ActivityGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		Activity2 activity2 = (Activity2) v.getTag();
		adapter.activity.openActivityDetail(activity2);
	}
}
