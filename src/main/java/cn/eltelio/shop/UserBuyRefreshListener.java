package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reloads the user centre's first tab: onPullDownToRefresh starts again from page 0, and onPullUpToRefresh uses firstAdapter's
 * current page.
 */
final class UserBuyRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView>
{
	final UserCenterActivity activity;

	UserBuyRefreshListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.loadData(0);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.loadData(activity.firstAdapter.getPageNumber());
	}
}
