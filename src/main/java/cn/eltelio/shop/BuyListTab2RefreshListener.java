/*
 * Attached to the third tab's list; both pulls go through UserBuyListActivity.requestOrders with
 * tab index 2.
 */
package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reloads tab 2: onPullDownToRefresh starts again from page 0, and onPullUpToRefresh uses completedAdapter's current page
 * number.
 */
final class BuyListTab2RefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView>
{
	final UserBuyListActivity activity;

	BuyListTab2RefreshListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		UserBuyListActivity.requestOrders(activity, 2, 0);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The page number is sent as the page index, so once page 0 is loaded it must be 1 for the
		// next page to be fetched.
		UserBuyListActivity.requestOrders(activity, 2, activity.completedAdapter.getPageNumber());
	}
};
