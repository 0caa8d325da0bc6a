package cn.talrolor.view;

import android.view.View;

import unnamed.ShareHelper;

/**
 * The home container's title buttons: 0 the app search (home and game tabs), 1 the share dialog (newbie
 * tasks, as that page's own share button), 2 reload and 3 back in the web page's history.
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
		switch (action) {
		case 1:
			ShareHelper.showShareDialog(owner.activity);
			break;
		case 2:
			owner.webView.reload();
			break;
		case 3:
			owner.webView.goBack();
			break;
		default:
			owner.activity.openAppSearch();
			break;
		}
	}
}
