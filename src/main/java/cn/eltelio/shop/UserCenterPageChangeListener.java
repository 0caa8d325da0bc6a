/*
 * Forwards page selection from the user centre's ViewPager to UserCenterActivity.selectTab and
 * ignores scroll events.
 */
package cn.eltelio.shop;

import android.support.v4.view.ViewPager;

final class UserCenterPageChangeListener implements ViewPager.OnPageChangeListener
{
	final UserCenterActivity activity;

	UserCenterPageChangeListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{
		// The pager position is used as the tab index, so pages and tabs must be in the same
		// order.
		activity.selectTab(position);
	}
}
