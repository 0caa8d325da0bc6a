package cn.eltelio.app;

import android.content.DialogInterface;

import unnamed.UpgradeInfo;

/**
 * The second question after declining: "升级" downloads after all, "暂不升级" closes the app on a
 * forced update and goes on to the main screen otherwise.
 */
final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateConfirmListener owner;
    private final boolean force;
    private final UpgradeInfo info;
    private final String url;

    UpdateDialogClickListener(UpdateConfirmListener owner, boolean force, UpgradeInfo info, String url) {
        this.owner = owner;
        this.force = force;
        this.info = info;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity activity = owner.owner.owner;
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            SplashActivity.showUpdateDialog(activity, url, activity.getString(R.string.app_name) + "_" + info.versionName, force);
        } else if (force) {
            activity.finish();
        } else {
            activity.enterMain();
        }
    }
}
