/*
 * Applies a page of won products to the second tab of UserCenterActivity through its secondAdapter
 * and secondList fields. handleSuccess replaces the items for page 0 and appends them otherwise,
 * then chooses the pull mode. onFinish stops the refresh indicator. A failure shows a toast with
 * the status code and message.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;
import unnamed.ProductPage;

final class UserWinCallback extends ContextResponseHandler<ProductPage>
{
	final UserCenterActivity activity;

	UserWinCallback(UserCenterActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onFinish()
	{
		super.onFinish();
		// Only PULL_FROM_END is widened to BOTH; PULL_FROM_START, set once the last page is in,
		// stays.
		if (activity.secondList.getMode() == Mode.PULL_FROM_END) {
			activity.secondList.setMode(Mode.BOTH);
		}
		if (activity.secondList.isRefreshing()) {
			// onRefreshComplete is called only while the indicator is running.
			activity.secondList.onRefreshComplete();
		}
	}

	@Override
	public final void onFailure(HttpFailureException e)
	{
		UIUtils.showToast("请求失败请重试:" + e.getStatusCode() + e.getMessage());
	}

	@Override
	public final void handleSuccess(Object object)
	{
		ProductPage page = (ProductPage) object;
		if (page.pageIndex == 0) {
			// A first page replaces the adapter's items. An empty or null one also adds a
			// placeholder row to secondList.
			activity.secondAdapter.replaceItems(page.items);
			if (page.items == null || page.items.size() == 0) {
				// The placeholder says the user has no winning records yet, with an empty second
				// text.
				View view = UiHelper.createItemView(activity, "他还没有中奖记录哦",
						"");
				activity.secondList.setEmptyView(view);
			}
		} else {
			activity.secondAdapter.appendItems(page.items);
		}
		// Example: page number 2 with totalPages 2 allows only pull-down; with totalPages 5
		// pulling up stays available.
		if (activity.secondAdapter.getPageNumber() >= page.totalPages) {
			activity.secondList.setMode(Mode.PULL_FROM_START);
		} else {
			activity.secondList.setMode(Mode.BOTH);
		}
	}
}
