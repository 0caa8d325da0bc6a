/*
 * Handles the page response of the lucky-user list request, either replacing or extending the
 * activity's adapter, then choosing which pull directions the list allows. A failure shows a toast
 * with the status code and message. onFinish ends a running refresh animation after either
 * outcome.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;
import unnamed.ProductPage;

final class LuckyUserResultCallback extends ContextResponseHandler<ProductPage> {

	final LuckyUserListActivity activity;

	LuckyUserResultCallback(LuckyUserListActivity _activity, Context context) {
		super(context);
		activity = _activity;
	}

	@Override
	public final void handleSuccess(Object responseObject) {
		ProductPage responseInfo = (ProductPage) responseObject;

		// start 0 means a first page, which replaces the items, and an empty one also shows a
		// toast. Later pages append.
		if (responseInfo.pageIndex == 0) {
			activity.adapter.replaceItems(responseInfo.items);
			if (responseInfo.items == null || responseInfo.items.size() == 0) {
				UIUtils.showToast("暂无数据");
			}
		} else {
			activity.adapter.appendItems(responseInfo.items);
		}
		// Once the adapter's page number reaches totalPages, pull-up is turned off and only
		// pull-down refresh remains. With totalPages 3, a page number of 3 gives PULL_FROM_START
		// and 2 gives BOTH.
		if (activity.adapter.getPageNumber() >= responseInfo.totalPages) {
			activity.listView.setMode(Mode.PULL_FROM_START);
		} else {
			activity.listView.setMode(Mode.BOTH);
		}
	}

	@Override
	public final void onFailure(HttpFailureException error) {
		UIUtils.showToast("请求失败请重试:" + error.getStatusCode() + error.getMessage());
	};

	@Override
	public final void onFinish() {
		super.onFinish();
		// The check keeps onRefreshComplete from being called when no refresh is in progress.
		if (activity.listView.isRefreshing()) {
			activity.listView.onRefreshComplete();
		}
	}
}
