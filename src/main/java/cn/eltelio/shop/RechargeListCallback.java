/*
 * Applies a page of recharge records to RechargeListActivity's adapter and sets the list's pull
 * mode from the page count. A failure shows a toast, and onFinish completes any running refresh.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;
import unnamed.RecordPage;

final class RechargeListCallback extends ContextResponseHandler<RecordPage> {

	@Override
	public void handleSuccess(Object arg0) {
		RecordPage page = (RecordPage) arg0;
		// Page 0 replaces the list, and an empty one also shows a toast. Later pages append.
		if (page.pageIndex == 0) {
			this.activity.adapter.replaceItems(page.items);
			if (page.items == null || page.items.size() == 0) {
				UIUtils.showToast("暂无数据");
			}
		} else {
			this.activity.adapter.appendItems(page.items);
		}

		// Once the adapter's page number reaches totalPages, only pull-down is allowed; for
		// example, page number 1 of 3 keeps BOTH so pull-up can load the next page.
		if (this.activity.adapter.getPageNumber() >= page.totalPages) {
			this.activity.listView.setMode(Mode.PULL_FROM_START);
		} else {
			this.activity.listView.setMode(Mode.BOTH);
		}
	}

	@Override
	public void onFailure(HttpFailureException arg0) {
		UIUtils.showToast("请求失败请重试:" + arg0.getStatusCode() + arg0.getMessage());
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (activity.listView.isRefreshing()) {
			activity.listView.onRefreshComplete();
		}
	}

	final RechargeListActivity activity;

	RechargeListCallback(RechargeListActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}
}
