/*
 * Cancel listener for the update dialog that reports an o_update_exit event with StatsReporter,
 * the same event the dialog's non-positive buttons send.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

import unnamed.StatsReporter;

final class UpdateCancelListener implements DialogInterface.OnCancelListener {
    final UserCenterView owner;

    UpdateCancelListener(UserCenterView view) {
        owner = view;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        StatsReporter.onEvent(owner.mainActivity, "o_update_exit");
    }
}
