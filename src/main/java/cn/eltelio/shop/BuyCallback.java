/*
 * Handles the reply to a request for one bought item's purchase codes, sent by ItemActionListener,
 * and shows the result in PrizeDialog.
 */
package cn.eltelio.shop;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.BuyRecordItem;
import unnamed.ContextResponseHandler;
import unnamed.BackgroundDrawable;

final class BuyCallback extends ContextResponseHandler<BackgroundDrawable> {

    final ItemActionListener parent;

    private final BuyRecordItem item;

    BuyCallback(final ItemActionListener parent,
                final Context context, final BuyRecordItem item) {
        super(context);
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void handleSuccess(final Object arg0) {
        final BackgroundDrawable result = (BackgroundDrawable) arg0;

        // The dialog's flag is true only when the item has a product whose status is 2; a null
        // product gives false.
        boolean isPreBuy = false;
        if (item.product != null) {
            isPreBuy = item.product.getStatus() == 2;
        }
        PrizeDialog.showPrizeDialog(parent.activity, result, isPreBuy);
    }

    @Override
    public final void onFailure(final HttpFailureException arg0) {
        // The toast appends the HTTP status code and the exception message to a fixed prefix.
        UIUtils.showToast("\u8bf7\u6c42\u5931\u8d25\u8bf7\u91cd\u8bd5:" + arg0.getStatusCode()
                + arg0.getMessage());
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Hides the loading indicator that ItemActionListener showed before sending the request.
        this.parent.activity.hideLoading();
    }
}
