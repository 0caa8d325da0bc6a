/*
 * Applies a page of show records to the third tab of UserCenterActivity through its thirdAdapter
 * and thirdList fields. handleSuccess replaces the items for page 0 and appends them otherwise,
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
import unnamed.ShowRecordPage;

final class UserShowCallback extends ContextResponseHandler<ShowRecordPage>
{
	final UserCenterActivity activity;

	UserShowCallback(UserCenterActivity activity, Context context)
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
		if (activity.thirdList.getMode() == Mode.PULL_FROM_END) {
			activity.thirdList.setMode(Mode.BOTH);
		}
		// onRefreshComplete is called only while the indicator is running.
		if (activity.thirdList.isRefreshing()) {
			activity.thirdList.onRefreshComplete();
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
		ShowRecordPage page = (ShowRecordPage) object;
		if (page.pageIndex == 0) {
			// A first page replaces the adapter's current items. An empty or null one also adds a
			// placeholder row to thirdList.
			activity.thirdAdapter.replaceItems(page.items);
			if (page.items == null || page.items.size() == 0) {
				// The placeholder says the user has posted no shows yet, with an empty second
				// text.
				View view = UiHelper.createItemView(activity, "该用户还没有晒单哦",
						"");
				activity.thirdList.setEmptyView(view);
			}
		} else {
			activity.thirdAdapter.appendItems(page.items);
		}
		// Example: page number 1 with totalPages 1 allows only pull-down; with totalPages 3
		// pulling up stays available.
		if (activity.thirdAdapter.getPageNumber() >= page.totalPages) {
			activity.thirdList.setMode(Mode.PULL_FROM_START);
		} else {
			activity.thirdList.setMode(Mode.BOTH);
		}
	}
}
