/*
 * Handles the install prompt for one finished download. Both buttons drop the head of pendingTasks
 * and clear the popup. Positive then moves on through the queue. Negative either starts the task,
 * if the package is already installed, or reports setup start and installs the download.
 */
package cn.eltelio.app;

import android.content.DialogInterface;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadTaskInfo;

import unnamed.StatsReporter;

final class InstallDialogClickListener implements DialogInterface.OnClickListener {
    private final AppDownloadTaskInfo info;
    final MainActivity activity;

    InstallDialogClickListener(MainActivity mainActivity, AppDownloadTaskInfo appDownloadTaskInfo) {
        this.activity = mainActivity;
        this.info = appDownloadTaskInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // The size check keeps an empty queue from throwing on remove(0).
            if (activity.pendingTasks.size() > 0) {
                activity.pendingTasks.remove(0);
            }
            activity.clearPopup();
            activity.checkDownloadQueue();
        } else if (i == DialogInterface.BUTTON_NEGATIVE) {
            if (activity.pendingTasks.size() > 0) {
                activity.pendingTasks.remove(0);
            }
            activity.clearPopup();
            // Returning here skips both the stats event and the install call.
            if (AppDownloadManager.isPackageNameInstalled(info.packageName)) {
                activity.startTaskFromDownload(info);
                return;
            }
            StatsReporter.report(activity, "e_setupStart");
            AppDownloadManager.install(info.id);
        }
    }
}
