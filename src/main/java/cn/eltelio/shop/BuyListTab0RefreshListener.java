package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

/**
 * Reloads tab 0: a() starts again from page 0, and b() uses ongoingAdapter's current page number.
 */
final class BuyListTab0RefreshListener implements
		k<ListView>
{
	final UserBuyListActivity activity;

	BuyListTab0RefreshListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		UserBuyListActivity.loadOrders(activity, 0, 0);
	}

	@Override
	public final void b()
	{
		UserBuyListActivity.loadOrders(activity, 0, activity.ongoingAdapter.getPageNumber());
	}
}
