/*
 * Click handler that finishes the product detail activity for whatever view it is attached to.
 */
package cn.eltelio.shop;

import android.view.View;

final class ProductDetailCloseListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailCloseListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
