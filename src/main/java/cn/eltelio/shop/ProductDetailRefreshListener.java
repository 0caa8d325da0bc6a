package cn.eltelio.shop;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.k;

/**
 * a() forwards to refresh and b() to refreshData on the detail activity.
 */
final class ProductDetailRefreshListener implements  k<ScrollView>{
    final ProductDetailActivity activity;

    ProductDetailRefreshListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.refresh();
    }

    @Override
    public void b() {
        activity.refreshData();
    }
}
