/*
 * Attached to the first tab's list; both pulls go through UserBuyListActivity.requestOrders with
 * tab index 0.
 */
package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Reloads tab 0: onPullDownToRefresh starts again from page 0, and onPullUpToRefresh uses ongoingAdapter's current page number.
 */
final class BuyListTab0RefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView>
{
	final UserBuyListActivity activity;

	BuyListTab0RefreshListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		UserBuyListActivity.requestOrders(activity, 0, 0);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The page number is sent as the page index, so once page 0 is loaded it must be 1 for the
		// next page to be fetched.
		UserBuyListActivity.requestOrders(activity, 0, activity.ongoingAdapter.getPageNumber());
	}
}
