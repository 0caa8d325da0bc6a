/*
 * Handles the two buttons of a dialog on the purchase list screen. Both close that screen: the
 * positive one first switches the main screen to its first page, and the negative one first opens
 * the address screen.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;
import android.content.Intent;

import cn.eltelio.app.AddressActivity;
import cn.eltelio.app.MainActivity;

final class AddressDialogListener implements DialogInterface.OnClickListener {
    final ProductBuyListActivity activity;

    AddressDialogListener(ProductBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            MainActivity.instance.selectPage(0);
            activity.finish();

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {

            activity.startActivity(new Intent(activity, AddressActivity.class));
            activity.finish();
        }
    }

}
