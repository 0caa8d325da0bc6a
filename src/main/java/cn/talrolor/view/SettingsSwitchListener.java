/*
 * Checked-change handler for two settings switches. Turning the lock switch on saves that at once
 * and marks it as user-set. Turning it off only asks for confirmation through
 * LockScreenDialogListener, which either saves the change or turns the switch back on. The
 * notification switch saves its state and broadcasts the notiStateChanged action.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.widget.CompoundButton;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;
import widget.view.MessageDialog;

final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final UserCenterView owner;

    SettingsSwitchListener(UserCenterView view) {
        owner = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (button.getId() == R.id.setup_toggle_lock) {
            if (!checked) {
                MessageDialog.showDialog3Buttons("提示", owner.mainActivity, "关闭锁屏后，无法获得收入哦~",
                        "确定", "取消", new LockScreenDialogListener(this, button));
            } else {
                RequestParams2.setLock(checked);
                RequestParams2.markUserSetLock();
            }
        } else if (button.getId() == R.id.setup_toggle_noti) {
            RequestParams2.setNotificationEnabled(checked);
            owner.mainActivity.sendBroadcast(new Intent("cn.eltelio.zqb.notiStateChanged"));
        }
    }
}
