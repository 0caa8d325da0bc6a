/*
 * Receives download state changes, reports statistics for start, finish and setup, and offers each
 * change to the page on top of the activity. Only when that page does not take the event does the
 * handler act itself. A finished non-wifi download with money above zero queues an install prompt.
 * A finished setup counts the app and starts its task.
 */
package cn.eltelio.app;

import android.view.View;

import cn.talrolor.view.AppDetailLayout;
import cn.talrolor.view.AppTaskView;

import com.xd.sdk.download.AppDownloadHandler;
import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadTaskInfo;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.StatsReporter;

final class DownloadTaskHandler extends AppDownloadHandler {
    final MainActivity activity;

    DownloadTaskHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void handlerTask(int i, AppDownloadTaskInfo appDownloadTaskInfo) {
        // Codes 4, 2 and 8 send the start, finish and setup events, and code 7 shows a failure
        // toast. Any other code goes straight to the page handling below.
        switch (i) {
            case 4:
                StatsReporter.report(activity, "e_downloadStart");
                break;
            case 2:
                StatsReporter.report(activity, "e_downloadFinish");
                break;
            case 8:
                StatsReporter.report(activity, "e_setupFinish");
                activity.onAppInstalled();
                break;
            case 7:
                UIUtils.showToast("下载" + appDownloadTaskInfo.appName + "失败");
                // After the toast, the failed task is removed from the download manager.
                AppDownloadManager.removeTask(appDownloadTaskInfo.id);
                break;
        }
        View childAt = activity.containerLayout.getChildAt(activity.containerLayout.getChildCount() - 1);
        // A detail page or task view on top consumes the event by returning true, which skips the
        // fallback below.
        if (!((childAt instanceof AppDetailLayout) && ((AppDetailLayout) childAt)
                .updateDownloadProgress(i, appDownloadTaskInfo))
                && !((childAt instanceof AppTaskView) && ((AppTaskView) childAt).onDownloadStateChanged(i,
                appDownloadTaskInfo))) {
            if (i == 2 && !appDownloadTaskInfo.wifiTask) {
                if (appDownloadTaskInfo.currentMoney > 0) {
                    L.i("downloadTaskInfo " + appDownloadTaskInfo.appName);
                    // The download is added to pendingTasks before setPopupShown and
                    // checkDownloadQueue run, so the queue check sees it.
                    activity.pendingTasks.add(appDownloadTaskInfo);
                    activity.setPopupShown();
                    activity.checkDownloadQueue();
                }
            } else if (i == 8) {
                RequestParams2.incrementAppCount();
                activity.startTaskFromDownload(appDownloadTaskInfo);
            }
        }
    }
}
