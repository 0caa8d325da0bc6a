/*
 * Applies one page of exchange records to ExchangeRecordView. Page 0 replaces the adapter's items
 * and later pages are appended. The stored page counters then decide whether pull-up loading stays
 * enabled. Error results, a null body and HTTP failures each show a toast, and onFinish ends the
 * list's refresh animation.
 */
package cn.talrolor.view;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.ItemList;

final class ExchangeRecordHttpCallback extends ContextResponseHandler<ItemList> {
	// 外层对象
	final ExchangeRecordView host;
	
	// 构造函数
	ExchangeRecordHttpCallback(ExchangeRecordView instance, Context context) {
		super(context);
		host = instance;
	}

	/**
	 * 显示错误信息
	 */
	private final static void showError(String text) {
		L.w(text);
		UIUtils.showToast(text);
	}

	@Override
	public final void handleCommonResult(ApiResult result) {		
		// 提示错误信息
		showError(result.message);
	}

    @Override
    public final void handleSuccess(Object result) {
        ItemList root = (ItemList)result;

    	// 判断请求结果
    	if (root == null) {
    		showError("返回数据出错，请稍候重试！");
    		return;
    	}

    	// 数据加载完成
		if (root.currentPage == 0) {
			// 重新加载数据
			host.adapter.setItems(root.items);
		} else {
			// 添加新的数据
			host.adapter.addItems(root.items);
		}

		// 处理下拉列表
		host.pageIndex = root.currentPage;
		host.pageCount = root.totalPages;
		// Pages count from 0. For example, currentPage 2 with totalPages 3 gives 3 >= 3, so only
		// pull-down remains; with totalPages 5, pull-up stays on to fetch page 3.
		if (host.pageIndex + 1 >= host.pageCount) {
		    host.listView.setMode(Mode.PULL_FROM_START);
		} else {
			host.listView.setMode(Mode.BOTH);
		    host.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
		    host.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		    host.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		}
    }

	@Override
	public final void onFailure(HttpFailureException e) {		
		// 显示错误信息
		showError(e.getMessage());
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
		
		// 通知列表刷新完毕
		host.listView.onRefreshComplete();
	}
}
