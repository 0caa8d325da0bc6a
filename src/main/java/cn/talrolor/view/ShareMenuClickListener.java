/*
 * Routes taps on four home-page icons to the activity. The icons lead to an AppListView,
 * showFsView, an ActiveWebView child page and the task summary.
 */
package cn.talrolor.view;

import android.view.View;

import cn.eltelio.app.R;

final class ShareMenuClickListener implements View.OnClickListener {
	ShareMenuClickListener(HomePageView view)
	{
		this.owner = view;
	}

	private final HomePageView owner;
	
	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		case R.id.icon1:
			new AppListView(owner.activity);
			break;
		case R.id.icon2:
			owner.activity.showFsView();
			break;
		case R.id.icon3:
			// A failure while building the web page is printed, and no page is added.
			try {
				owner.activity.addChildPage(new ActiveWebView(owner.activity));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.icon4:
			owner.activity.showTaskSummary();
			break;
		}
	}
}
