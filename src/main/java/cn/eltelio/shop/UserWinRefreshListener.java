package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

/**
 * Reloads the second tab: a() starts again from page 0, and b() uses secondAdapter's current page.
 */
final class UserWinRefreshListener implements
		k<ListView>
{
	final UserCenterActivity activity;

	UserWinRefreshListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		UserCenterActivity.loadSecondData(activity, 0);
	}

	@Override
	public final void b()
	{
		UserCenterActivity.loadSecondData(activity, activity.secondAdapter.getPageNumber());
	}
}
