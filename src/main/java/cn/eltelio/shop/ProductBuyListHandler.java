/*
 * Handler that calls refreshTotals on the activity for every message, ignoring the message's what
 * and any payload.
 */
package cn.eltelio.shop;

import android.os.Handler;
import android.os.Message;

final class ProductBuyListHandler extends Handler {
    final ProductBuyListActivity activity;

    ProductBuyListHandler(ProductBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.refreshTotals();
    }
}
