/*
 * Dialog button handler for the purchase list screen. The positive button returns to the main
 * screen's first page, and the negative one reopens MainActivity carrying a LockTaskItem; either
 * way the purchase list screen finishes.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;
import android.content.Intent;

import cn.eltelio.app.MainActivity;
import unnamed.LockTaskItem;

final class MainTabDialogListener implements DialogInterface.OnClickListener {
    final ProductBuyListActivity activity;

    MainTabDialogListener(ProductBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            MainActivity.instance.selectPage(0);
            activity.finish();

        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // MainActivity receives the action as an Intent extra keyed by LockTaskItem.TAG; only
            // actionType is filled in.
            LockTaskItem item = new LockTaskItem();
            item.actionType = 18;
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra(LockTaskItem.TAG, item);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
