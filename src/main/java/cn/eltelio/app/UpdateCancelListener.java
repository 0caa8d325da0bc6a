package cn.eltelio.app;

import android.content.DialogInterface;

import cn.eltelio.zqb.tools.RequestParams2;

/**
 * "退出" on a forced update closes the app; "取消" declines the update and goes on to the main
 * screen.
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final ShowUpdateRunnable owner;
    private final boolean mandatory;

    UpdateCancelListener(ShowUpdateRunnable owner, boolean mandatory) {
        this.owner = owner;
        this.mandatory = mandatory;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mandatory) {
            owner.owner.finish();
        } else {
            RequestParams2.ignoreUpdate();
            owner.owner.enterMain();
        }
    }
}
