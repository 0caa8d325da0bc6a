/*
 * Leave dialog handler: positive exits the app, and negative only closes the dialog.
 */
package cn.eltelio.app;

import android.content.DialogInterface;

final class LeaveDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LeaveDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // The dialog is dismissed only while the activity is not finishing; exitApp runs in
            // both cases.
            if (!activity.isFinishing()) {
                dialogInterface.dismiss();
            }
            activity.exitApp();
        } else if (i == DialogInterface.BUTTON_NEGATIVE && !activity.isFinishing()) {
            dialogInterface.dismiss();
        }
    }
}
