package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

/**
 * Reloads tab 1: a() starts again from page 0, and b() uses winningAdapter's current page number.
 */
final class BuyListTab1RefreshListener implements
		k<ListView>
{
	final UserBuyListActivity activity;

	BuyListTab1RefreshListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		UserBuyListActivity.loadOrders(activity, 1, 0);
	}

	@Override
	public final void b()
	{
		UserBuyListActivity.loadOrders(activity, 1, activity.winningAdapter.getPageNumber());
	}
}
