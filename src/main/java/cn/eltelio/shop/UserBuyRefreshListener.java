package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

/**
 * Reloads the user centre's first tab: a() starts again from page 0, and b() uses firstAdapter's
 * current page.
 */
final class UserBuyRefreshListener implements
		k<ListView>
{
	final UserCenterActivity activity;

	UserBuyRefreshListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		UserCenterActivity.loadData(activity, 0);
	}

	@Override
	public final void b()
	{
		UserCenterActivity.loadData(activity, activity.firstAdapter.getPageNumber());
	}
}
