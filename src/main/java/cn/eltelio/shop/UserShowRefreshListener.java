package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

/**
 * Reloads the third tab: a() starts again from page 0, and b() uses thirdAdapter's current page.
 */
final class UserShowRefreshListener implements
		k<ListView>
{
	final UserCenterActivity activity;

	UserShowRefreshListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		UserCenterActivity.loadThirdData(activity, 0);
	}

	@Override
	public final void b()
	{
		UserCenterActivity.loadThirdData(activity, activity.thirdAdapter.getPageNumber());
	}
}
