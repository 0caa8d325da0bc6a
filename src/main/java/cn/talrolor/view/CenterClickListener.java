/*
 * Forwards a click to the owning UserCenterView, which then dismisses its topmost stacked page.
 */
package cn.talrolor.view;

import android.view.View;

final class CenterClickListener implements View.OnClickListener {
	final UserCenterView owner;

	CenterClickListener(UserCenterView centerView) {
		this.owner = centerView;
	}

	@Override
	public final void onClick(View v) {
		owner.dismissTopView();
	}
}
