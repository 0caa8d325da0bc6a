package cn.talrolor.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.ApiClient;

final class ExchangeListRefreshListener implements  PullToRefreshBase.OnRefreshListener2<ListView> {
	// 外层对象
	final ExchangeRecordView host;
	
	// 构造函数
	ExchangeListRefreshListener(ExchangeRecordView instance) {
		host = instance;
	}

	/**
	 * onPullDownToRefresh always reloads from page 0.
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 获取网络数据
		ApiClient.postShopOrder(0, new ExchangeRecordHttpCallback(host, host.activity));
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 获取下一页数据
		int nextPage = host.pageIndex + 1;
		// onPullUpToRefresh asks for the page after the last one loaded: pageIndex 2 requests page 3.
		ApiClient.postShopOrder(nextPage, new ExchangeRecordHttpCallback(host, host.activity));
	}
}
