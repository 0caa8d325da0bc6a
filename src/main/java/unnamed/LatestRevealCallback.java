package unnamed;

import android.content.Context;
import android.view.View;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

/**
 * Applies one page response. Page 0 replaces the list and any other page appends. canLoadMore
 * and the footer then follow whether all pages are loaded.
 */
final class LatestRevealCallback extends ContextResponseHandler<ProductPage> {
    final LatestRevealView owner;

    LatestRevealCallback(LatestRevealView view, Context context) {
        super(context);
        this.owner = view;
    }

    @Override
    public final void onFailure(HttpFailureException error) {
        UIUtils.showToast("请求失败请重试:" + error.getStatusCode() + error.getMessage());
        // Re-enables load-more, so the next scroll poll retries from the same offset.
        this.owner.canLoadMore = true;
    }

    @Override
    public final void handleSuccess(Object object) {
        ProductPage page = (ProductPage) object;
        synchronized (this.owner.lock) {
            if (page.pageIndex == 0) {
                // A first page replaces the old items. An empty one also shows a toast.
                this.owner.adapter.replaceItems(page.items);
                if (page.items == null || page.items.size() == 0) {
                    UIUtils.showToast("暂无数据");
                } else {
                    // Posted so the scroll to the top runs after the grid has taken the new items.
                    this.owner.gridView.post(new ScrollToTopRunnable(this));
                }
            } else {
                this.owner.adapter.appendItems(page.items);
            }
            this.owner.activity.updateProductList(this.owner, page.items);
            // Example: 3 pages with 2 loaded keeps load-more on. With 3 loaded the footer is
            // hidden and no more pages are requested.
            if (this.owner.adapter.getPageNumber() >= page.totalPages) {
                this.owner.canLoadMore = false;
                this.owner.footerView.setVisibility(View.GONE);
            } else {
                this.owner.canLoadMore = true;
                this.owner.footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (this.owner.scrollView.isRefreshing()) {
            this.owner.scrollView.onRefreshComplete();
        }
        // Lets refresh() accept the next call.
        this.owner.requesting = false;
        this.owner.activity.hideLoading();
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        // This result path also re-enables load-more.
        this.owner.canLoadMore = true;
    }
}
