/*
 * Exit confirmation handler: the positive button dismisses the dialog and finishes the purchase
 * list, and any other button does nothing here.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;

final class ProductBuyExitListener implements DialogInterface.OnClickListener {
    final ProductBuyListActivity activity;

    ProductBuyExitListener(ProductBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            activity.finish();

        }

    }

}
