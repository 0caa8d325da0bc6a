package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

/**
 * Reloads tab 2: a() starts again from page 0, and b() uses completedAdapter's current page
 * number.
 */
final class BuyListTab2RefreshListener implements
		k<ListView>
{
	final UserBuyListActivity activity;

	BuyListTab2RefreshListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		UserBuyListActivity.loadOrders(activity, 2, 0);
	}

	@Override
	public final void b()
	{
		UserBuyListActivity.loadOrders(activity, 2, activity.completedAdapter.getPageNumber());
	}
};
