/*
 * Cancel listener for a dialog shown by UserCenterView; cancelling triggers no action here.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    DialogCancelListener(UserCenterView userCenterView) {
        this.owner = userCenterView;
    }

    @Override
    public final void onCancel(DialogInterface dialogIf) {
    }

    final UserCenterView owner;
}
