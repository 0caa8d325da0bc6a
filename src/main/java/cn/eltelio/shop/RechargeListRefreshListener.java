/*
 * Turns pull gestures on the recharge list into page requests through
 * RechargeListActivity.loadRecharges.
 */
package cn.eltelio.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RechargeListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	// 从第一页重新加载
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		RechargeListActivity.loadRecharges(this.activity, 0);
	}

	// 加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The adapter's page number is passed unchanged as the page index; the 0 that pull-down
		// sends makes RechargeListCallback replace the list.
		RechargeListActivity.loadRecharges(this.activity,
				this.activity.adapter.getPageNumber());
	}

	final RechargeListActivity activity;

	RechargeListRefreshListener(RechargeListActivity activity) {
		this.activity = activity;
	}
}
