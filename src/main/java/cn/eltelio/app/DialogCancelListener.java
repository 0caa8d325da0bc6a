/*
 * Treats cancelling a dialog, as opposed to pressing one of its buttons, as a call to the
 * activity's confirmExit.
 */
package cn.eltelio.app;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    DialogCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.confirmExit();
    }
}
