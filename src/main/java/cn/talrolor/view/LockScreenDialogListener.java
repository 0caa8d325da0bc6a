/*
 * Handles the confirmation dialog shown when the lock-screen switch is turned off. The positive
 * button (which == -1) saves the lock as disabled and records that the user set it; any other
 * button turns the switch back on.
 */
package cn.talrolor.view;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import cn.eltelio.zqb.tools.RequestParams2;

final class LockScreenDialogListener implements DialogInterface.OnClickListener {
    final SettingsSwitchListener owner;

    private final CompoundButton switchButton;

    LockScreenDialogListener(SettingsSwitchListener listener, CompoundButton view) {
        owner = listener;
        switchButton = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == -1) {// positive button
            RequestParams2.setLock(false);
            RequestParams2.markUserSetLock();
        } else {
            switchButton.setChecked(true);
        }
    }
}
