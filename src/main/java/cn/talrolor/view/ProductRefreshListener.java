package cn.talrolor.view;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.k;

import unnamed.YqzqApi;

final class ProductRefreshListener implements  k<GridView> {
	// 外层对象
	final ProductGridView host;
	
	// 构造函数
	ProductRefreshListener(ProductGridView instance) {
		host = instance;
	}

	/**
	 * a() always reloads page 0 of the host's category.
	 */
	@Override
	public final void a() {
		// 获取网络数据
		YqzqApi.postDbShopOrderDetail(host.category.taskCode, 0, new ProductHttpCallback(host, host.activity));
	}

	@Override
	public final void b() {
		// 获取下一页数据
		int nextPage = host.pageIndex + 1;
		// b() asks for the page after the last one loaded: pageIndex 0 requests page 1.
		YqzqApi.postDbShopOrderDetail(host.category.taskCode, nextPage, new ProductHttpCallback(host, host.activity));
	}
}
