/*
 * Click listener for a UserCenterView dialog that opens the recommend page through the owner's
 * main activity.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {

    DialogConfirmListener(UserCenterView userCenterView) {
        this.owner = userCenterView;
    }

    @Override
    public final void onClick(DialogInterface dialogIf, int which) {
        // Only the positive button acts; other buttons do nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.mainActivity.showRecommendPage(true);
        }
    }

    final UserCenterView owner;
}
