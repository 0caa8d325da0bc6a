package cn.talrolor.view;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.ApiClient;

final class ProductRefreshListener implements  PullToRefreshBase.OnRefreshListener2<GridView> {
	// 外层对象
	final ProductGridView host;
	
	// 构造函数
	ProductRefreshListener(ProductGridView instance) {
		host = instance;
	}

	/**
	 * onPullDownToRefresh always reloads page 0 of the host's category.
	 */
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 获取网络数据
		ApiClient.postShopProducts(host.category.taskCode, 0, new ProductHttpCallback(host, host.activity));
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 获取下一页数据
		int nextPage = host.pageIndex + 1;
		// onPullUpToRefresh asks for the page after the last one loaded: pageIndex 0 requests page 1.
		ApiClient.postShopProducts(host.category.taskCode, nextPage, new ProductHttpCallback(host, host.activity));
	}
}
