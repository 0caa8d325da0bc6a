package cn.talrolor.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

import unnamed.YqzqApi;

final class ExchangeListRefreshListener implements  k<ListView> {
	// 外层对象
	final ExchangeRecordView host;
	
	// 构造函数
	ExchangeListRefreshListener(ExchangeRecordView instance) {
		host = instance;
	}

	/**
	 * a() always reloads from page 0.
	 */
	@Override
	public final void a() {
		// 获取网络数据
		YqzqApi.postShopOrder(0, new ExchangeRecordHttpCallback(host, host.activity));
	}

	@Override
	public final void b() {
		// 获取下一页数据
		int nextPage = host.pageIndex + 1;
		// b() asks for the page after the last one loaded: pageIndex 2 requests page 3.
		YqzqApi.postShopOrder(nextPage, new ExchangeRecordHttpCallback(host, host.activity));
	}
}
