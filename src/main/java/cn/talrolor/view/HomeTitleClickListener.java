package cn.talrolor.view;

import android.view.View;

import unnamed.ShareHelper;

/**
 * The home container's right title button: 0 the app search (home and game tabs), 1 the share dialog
 * (newbie tasks, as that page's own share button).
 */
final class HomeTitleClickListener implements View.OnClickListener {
	final HomeView owner;
	final int action;

	HomeTitleClickListener(HomeView owner, int action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		if (action == 1) {
			ShareHelper.showShareDialog(owner.activity);
		} else {
			owner.activity.openAppSearch();
		}
	}
}
