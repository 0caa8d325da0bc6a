package cn.talrolor.view;

import android.view.View;

import cn.eltelio.app.R;

/**
 * Routes HomePageView menu clicks to its activity; other ids are ignored.
 */
final class ShareMenuClickListener implements View.OnClickListener {
	ShareMenuClickListener(HomePageView view)
	{
		this.owner = view;
	}

	private final HomePageView owner;
	
	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_game:
			// The instance is not stored here.
			// PAGE(AppListView): new AppListView(owner.activity);
			break;
		case R.id.ll_referal_score:
			owner.activity.showFsView();
			break;
		case R.id.btn_mine:
			// A failure building the web page is printed and the click does nothing else.
			// PAGE(ActiveWebView): try { owner.activity.addChildPage(new ActiveWebView(owner.activity)); } catch (Exception e) { e.printStackTrace(); }
			break;
		case R.id.btn_task:
			owner.activity.showTaskSummary();
			break;
		}
	}
}
