package cn.eltelio.shop;

import android.support.v4.view.ViewPager;

/**
 * Only page selection is handled. The pager index goes straight to selectTab, so pager positions and
 * tab indexes must stay in the same order.
 */
final class BuyListPageChangeListener implements
		ViewPager.OnPageChangeListener
{
	final UserBuyListActivity activity;

	BuyListPageChangeListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{
		UserBuyListActivity.selectTab(activity, position);
	}
}
