package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reloads the third tab: onPullDownToRefresh starts again from page 0, and onPullUpToRefresh uses thirdAdapter's current page.
 */
final class UserShowRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView>
{
	final UserCenterActivity activity;

	UserShowRefreshListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.loadShowRecords(0);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.loadShowRecords(activity.thirdAdapter.getPageNumber());
	}
}
