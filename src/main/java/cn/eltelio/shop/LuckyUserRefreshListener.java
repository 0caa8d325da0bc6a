/*
 * Connects the lucky-user list's pull gestures to LuckyUserListActivity.loadPage. Pulling down
 * reloads from start 0, and pulling up passes the adapter's getPageNumber() as the start.
 */
package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LuckyUserRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final LuckyUserListActivity activity;

	LuckyUserRefreshListener(LuckyUserListActivity _activity) {
		activity = _activity;
	};

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		LuckyUserListActivity.loadPage(activity, 0);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LuckyUserListActivity.loadPage(activity, activity.adapter.getPageNumber());
	}
}
