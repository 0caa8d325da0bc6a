/*
 * Exit dialog handler: positive calls showRecommendPage(false), negative calls confirmExit, and
 * any other button is ignored.
 */
package cn.eltelio.app;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            activity.showRecommendPage(false);
        } else if (i == DialogInterface.BUTTON_NEGATIVE) {
            activity.confirmExit();
        }
    }
}
