/*
 * Button handler for the update dialog. The positive button reports o_update and starts the
 * download of updateUrl, while any other button reports o_update_exit.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

import cn.eltelio.app.R;
import unnamed.StatsReporter;
import unnamed.UpgradeInfo;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UserCenterView owner;

    private final UpgradeInfo updateInfo;

    UpdateDialogClickListener(UserCenterView view, UpgradeInfo info) {
        owner = view;
        updateInfo = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            StatsReporter.onEvent(owner.mainActivity, "o_update");
            // The download name is the app name, an underscore and the version, so an app name
            // "App" and version "2.1" give "App_2.1".
            UserCenterView.showUpgradeDownload(owner, updateInfo.updateUrl,
                    new StringBuilder(String.valueOf(owner.mainActivity.getString(R.string.app_name))).append(
                            "_").append(updateInfo.versionName).toString());
        } else {
            StatsReporter.onEvent(owner.mainActivity, "o_update_exit");
        }
    }
}
