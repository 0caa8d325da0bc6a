/*
 * Connects the detail screen's pull-to-refresh ScrollView to the activity in both directions. Each
 * callback only delegates, and neither ends the refresh here.
 */
package cn.eltelio.shop;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh forwards to refresh and onPullUpToRefresh to loadBuyRecords on the detail activity.
 */
final class ProductDetailRefreshListener implements  PullToRefreshBase.OnRefreshListener2<ScrollView>{
    final ProductDetailActivity activity;

    ProductDetailRefreshListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pulling up uses the same static loader that ScrollIdleHandler calls when the footer
        // scrolls into view.
        ProductDetailActivity.loadBuyRecords(activity);
    }
}
