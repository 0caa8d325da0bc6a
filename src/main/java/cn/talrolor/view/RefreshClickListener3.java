/*
 * Calls the activity's showFsView on click, whatever view was clicked.
 */
package cn.talrolor.view;

import android.view.View;

final class RefreshClickListener3 implements View.OnClickListener {
	final AppDetailLayout outer;

	RefreshClickListener3(AppDetailLayout outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		outer.activity.showFsView();
	}
}
