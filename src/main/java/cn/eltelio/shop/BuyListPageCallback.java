/*
 * Applies a page of buy records to one of the three tabs of UserBuyListActivity, chosen by
 * tabIndex, through the activity's static getList and getAdapter. handleSuccess replaces or
 * appends the tab's items and sets the list's pull mode by comparing the adapter's page number
 * with totalPages. onFinish stops the refresh indicator. A failure shows a toast with the status
 * code and message.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.BuyRecordPage;
import unnamed.ContextResponseHandler;

final class BuyListPageCallback extends ContextResponseHandler<BuyRecordPage> {
	final UserBuyListActivity activity;
	/**
	 * Fixed at construction; every list and adapter lookup in this callback uses it.
	 */
	private final int tabIndex;
	
	BuyListPageCallback(UserBuyListActivity activity, Context context, int tabIndex) {
		super(context);
		this.activity = activity;
		this.tabIndex = tabIndex;
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
		// A list limited to PULL_FROM_END is put back to BOTH; PULL_FROM_START, set when the last
		// page arrives, is left alone.
		if (UserBuyListActivity.getList(activity, tabIndex).getMode() == Mode.PULL_FROM_END) {
			UserBuyListActivity.getList(activity, tabIndex).setMode(Mode.BOTH);
		}
		// onRefreshComplete is called only while the indicator is running.
		if (UserBuyListActivity.getList(activity, tabIndex).isRefreshing()) {
			UserBuyListActivity.getList(activity, tabIndex).onRefreshComplete();
		}
	}
	
	@Override
	public final void onFailure(HttpFailureException e) {
		UIUtils.showToast("请求失败请重试:" + e.getStatusCode() + e.getMessage());
	}
	
	@Override
	public final void handleSuccess(Object object) {
		BuyRecordPage page = (BuyRecordPage) object;
		// Page 0 replaces the tab's items. An empty or null first page also adds the empty_list
		// view.
		if (page.pageIndex == 0) {
			UserBuyListActivity.getAdapter(activity, tabIndex).replaceItems(page.items);
			if (page.items == null || page.items.size() == 0) {
				View view = activity.getLayoutInflater().inflate(R.layout.empty_list, null);
				// The empty_list view is inflated and set each time an empty first page arrives.
				UserBuyListActivity.getList(activity, tabIndex).setEmptyView(view);
			}
		} else {
			UserBuyListActivity.getAdapter(activity, tabIndex).appendItems(page.items);
		}
		// No more pages: only allow pull-to-refresh from the top
		if (UserBuyListActivity.getAdapter(activity, tabIndex).getPageNumber() >= page.totalPages) {
			UserBuyListActivity.getList(activity, tabIndex).setMode(Mode.PULL_FROM_START);
		} else {
			UserBuyListActivity.getList(activity, tabIndex).setMode(Mode.BOTH);
		}
	}
};
