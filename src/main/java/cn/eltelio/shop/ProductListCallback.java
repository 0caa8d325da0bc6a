/*
 * Handles one page response for the result list. Under the activity's lock it puts the page into
 * the adapter, switches the pull mode by whether pages remain and calls markRefreshRunning.
 * onFinish then calls clearRefreshPending and ends any running refresh animation. Failures only
 * show a toast with the status code and message.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;
import unnamed.ProductPage;

/** 数据列表回调函数 */
final class ProductListCallback extends ContextResponseHandler<ProductPage> {
	final ResultProductListActivity activity;

	ProductListCallback(ResultProductListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void handleSuccess(Object data) {
		ProductPage page = (ProductPage) data;
		// insert list
		synchronized (activity.lock) {
			// Page 0 replaces the items, and an empty one also shows a toast. Later pages append.
			if (page.pageIndex == 0) {
				activity.adapter.replaceItems(page.items);
				if (page.items == null || page.items.size()==0) {
					UIUtils.showToast("暂无数据");
				}
			} else {
				activity.adapter.appendItems(page.items);
			}
			// Once the adapter's page number reaches totalPages pull-up is turned off, e.g.
			// totalPages 3 and page number 3 leave only pull-from-start, while page number 2 keeps
			// both.
			if (activity.adapter.getPageNumber() >= page.totalPages) {
				activity.productGrid.setMode(Mode.PULL_FROM_START);
			} else {
				activity.productGrid.setMode(Mode.BOTH);
			}
			ResultProductListActivity.markRefreshRunning(activity);
		}
	}

	@Override
	public final void onFailure(HttpFailureException error) {
		UIUtils.showToast("请求失败请重试:" + error.getStatusCode()
				+ error.getMessage());
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		ResultProductListActivity.clearRefreshPending(activity);
		if (activity.productGrid.isRefreshing()) {// 如果处于刷新状态
			activity.productGrid.onRefreshComplete();// 刷新完成
		}
	}

}
