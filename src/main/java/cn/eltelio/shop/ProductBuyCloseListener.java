/*
 * Click handler that finishes the purchase list activity for whatever view it is set on.
 */
package cn.eltelio.shop;

import android.view.View;

final class ProductBuyCloseListener implements View.OnClickListener {
    final ProductBuyListActivity activity;

    ProductBuyCloseListener(ProductBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
