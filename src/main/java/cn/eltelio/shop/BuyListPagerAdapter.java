/*
 * Supplies three pages to the buy-list ViewPager, each being the pull-to-refresh list the activity
 * returns for that index. Creating a page adds that list, shows it refreshing and requests page 0
 * of the matching tab. Destroying a page removes the same list from the pager.
 */
package cn.eltelio.shop;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

final class BuyListPagerAdapter extends PagerAdapter
{
	final UserBuyListActivity activity;

	BuyListPagerAdapter(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void destroyItem(View container, int position, Object object)
	{
		ViewPager vp = (ViewPager) container;
		PullToRefreshListView listView = UserBuyListActivity.getList(
				activity, position);
		vp.removeView(listView);
	}

	@Override
	public final int getCount()
	{
		// Fixed at three, so positions 0 to 2 must match the tab indexes accepted by getList and
		// requestOrders.
		return 3;
	}

	@Override
	public final Object instantiateItem(View container, int position)
	{
		PullToRefreshListView listView = UserBuyListActivity
				.getList(activity, position);
		((ViewPager) container).addView(listView);
		// Each time a page is created again, its tab reloads from page 0.
		listView.setRefreshing();
		UserBuyListActivity.requestOrders(activity, position, 0);
		return listView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj)
	{
		// instantiateItem returns the list view itself, so identity comparison is enough.
		return (view == obj);
	}
}
