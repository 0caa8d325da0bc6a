/*
 * Applies one page of products to ProductGridView. A response for page 0 replaces the adapter's
 * items and a later page is appended. The stored counters then switch the grid between pull-down
 * only and both directions. Error results, a null body and HTTP failures each show a toast, and
 * onFinish ends the refresh animation.
 */
package cn.talrolor.view;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.ProductList;

final class ProductHttpCallback extends ContextResponseHandler<ProductList> {
	// 外层对象
	final ProductGridView host;
	
	// 构造函数
	ProductHttpCallback(ProductGridView instance, Context context) {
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
        ProductList root = (ProductList)result;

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
		// With currentPage 0 and totalPages 1, 1 >= 1 keeps pull-down only, and totalPages 0 does
		// the same; with totalPages 4, pull-up is enabled and its labels are set.
		if (host.pageIndex + 1 >= host.pageCount) {
		    host.gridView.setMode(Mode.PULL_FROM_START);
		} else {
			host.gridView.setMode(Mode.BOTH);
		    host.gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
		    host.gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		    host.gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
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
		host.gridView.onRefreshComplete();
	}
}
