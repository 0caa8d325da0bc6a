/*
 * Dialog button handler on the purchase list. The positive button returns the main screen to its
 * first page, and the negative one opens the user's purchase list; both then finish the purchase
 * list screen.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;
import android.content.Intent;

import cn.eltelio.app.MainActivity;

final class UserBuyListDialogListener implements DialogInterface.OnClickListener {
    final ProductBuyListActivity activity;

    UserBuyListDialogListener(ProductBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            MainActivity.instance.selectPage(0);
            activity.finish();

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {

            activity.startActivity(new Intent(activity, UserBuyListActivity.class));
            activity.finish();
        }
    }
}
