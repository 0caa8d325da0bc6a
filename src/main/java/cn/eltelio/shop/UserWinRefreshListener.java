package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reloads the second tab: onPullDownToRefresh starts again from page 0, and onPullUpToRefresh uses secondAdapter's current page.
 */
final class UserWinRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView>
{
	final UserCenterActivity activity;

	UserWinRefreshListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.loadWinRecords(0);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.loadWinRecords(activity.secondAdapter.getPageNumber());
	}
}
