/*
 * Applies a page of buy records to the first tab of UserCenterActivity through its firstAdapter
 * and firstList fields. handleSuccess replaces the items for page 0 and appends them otherwise,
 * then sets the pull mode from the page count. onFinish stops the refresh indicator and puts a
 * list left pulling only from the end back to BOTH. A failure shows a toast with the status code
 * and message.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.BuyRecordPage;
import unnamed.ContextResponseHandler;

final class UserBuyCallback extends ContextResponseHandler<BuyRecordPage>
{
	final UserCenterActivity activity;

	UserBuyCallback(UserCenterActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onFinish()
	{
		super.onFinish();
		// PULL_FROM_START, set once the last page has arrived, is kept; only PULL_FROM_END is
		// widened.
		if (activity.firstList.getMode() == Mode.PULL_FROM_END) {
			activity.firstList.setMode(Mode.BOTH);
		}
		if (activity.firstList.isRefreshing()) {
			activity.firstList.onRefreshComplete();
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
		BuyRecordPage page = (BuyRecordPage) object;
		if (page.pageIndex == 0) {
			// A first page replaces the adapter's current items. An empty or null one also adds a
			// placeholder row to the list.
			activity.firstAdapter.replaceItems(page.items);
			if (page.items == null || page.items.size() == 0) {
				// UiHelper builds the placeholder with a no-purchase-records text and an empty
				// second text.
				View view = UiHelper.createItemView(activity, "他还没有抢单记录哦",
						"");
				activity.firstList.setEmptyView(view);
			}
		} else {
			activity.firstAdapter.appendItems(page.items);
		}
		// Logs the adapter's page number and whether it has reached totalPages.
		L.w("buyAdapter.getPage()="
				+ activity.firstAdapter.getPageNumber() + " "
				+ (activity.firstAdapter.getPageNumber() >= page.totalPages));
		// Example: page number 2 with totalPages 2 leaves only pull-down; with totalPages 4
		// pulling up stays on.
		if (activity.firstAdapter.getPageNumber() >= page.totalPages) {
			activity.firstList.setMode(Mode.PULL_FROM_START);
		} else {
			activity.firstList.setMode(Mode.BOTH);
		}
	}
}
