/*
 * Opens the detail page for the grid item that was tapped.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.AdapterView;

import unnamed.Activity2;

final class ActivityGroupItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityGroupHandler handler;

	ActivityGroupItemClickListener(ActivityGroupHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView,
			View view, int position, long id) {
		// Reads searchView.adapter when the click happens, so it always follows the adapter the
		// handler stored last.
		Activity2 activity2 = handler.searchView.adapter.getItemAt(position);
		handler.searchView.activity.openActivityDetail(activity2);
	}
}
