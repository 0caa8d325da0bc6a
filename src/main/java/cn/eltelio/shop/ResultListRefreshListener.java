/*
 * Pull-to-refresh listener for the result grid: pulling down loads page 0 again, and pulling up
 * passes the adapter's current page number as the page to load.
 */
package cn.eltelio.shop;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 结果列表刷新事件监听器 */
final class ResultListRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
	final ResultProductListActivity activity;
	ResultListRefreshListener(ResultProductListActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 重新加载第一页数据
		ResultProductListActivity.callLoadPage(activity, 0);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 在后台加载下一页数据
		ResultProductListActivity.callLoadPage(activity, activity.adapter.getPageNumber());
	}
}
