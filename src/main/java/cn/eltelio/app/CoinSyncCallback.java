/*
 * Handles the server reply after a task's coins are synced. On success it adds the task id to
 * RequestParams2.dailyIds and tells the user, either through the detail page open for this task or
 * through a plain message. It then marks the app's stored record pending, removes the task from
 * LockManager and moves the matching installed app to the end of the shared list. It finishes by
 * confirming the home tab. The common-result and failure paths both dismiss the progress indicator
 * and call checkDownloadQueue, so queued work carries on.
 */
package cn.eltelio.app;

import android.content.Context;
import android.view.View;

import cn.talrolor.view.AppDetailLayout;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.zqb.tools.AppDbHelper;
import cn.eltelio.zqb.tools.LockManager;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.ResponseCache;
import unnamed.ApiResult;
import unnamed.ConfigHandler;
import unnamed.Record;
import unnamed.TaskItem2;

final class CoinSyncCallback extends ConfigHandler {
    @Override
    public final void applyConfig(ApiResult result) {
        super.applyConfig(result);
        RequestParams2.dailyIds.add(Long.valueOf(coin.taskId));
        // The last child of containerLayout is the page on top. The dialog is shown only when that
        // page is the detail page for this same task; otherwise the task's cached response is
        // deleted and the message is shown directly.
        View childAt = activity.containerLayout.getChildAt(activity.containerLayout.getChildCount() - 1);
        if (childAt instanceof AppDetailLayout && ((AppDetailLayout) childAt).isCurrentApp(coin.taskId)) {
            ((AppDetailLayout) childAt).showConfirmDialog(activity.alertDialog, result, coin.taskId, result.message);
        } else {
            ResponseCache.delete(coin.taskId);
            activity.dismissProgress();
            MainActivity.showMessage(result.message);
        }
        // Only the first package name is used, so coin.packageNames must hold at least one entry.
        // The record is written back only when pending changes from false to true.
        Record record = AppDbHelper.getInstance().findByPackage(coin.packageNames[0]);
        if (!record.pending) {
            record.pending = true;
            record.checked = false;
            AppDbHelper.getInstance().update(record);
        }
        LockManager.getInstance().removeById(coin.taskId);
        if (RequestParams2.installedApps != null) {
            // The lock is the list object itself, which TaskListCallback and TaskRefreshCallback
            // also hold while they iterate and reorder the same list.
            synchronized (RequestParams2.installedApps) {
                for (Record item : RequestParams2.installedApps) {
                    if (item.packageName.equals(coin.packageNames[0])) {
                        item.loaded = false;
                        RequestParams2.installedApps.remove(item);
                        // Removing and then adding moves the matched record to the tail, so [A, B,
                        // C] with B matched becomes [A, C, B]. The break ends the for-each before
                        // its iterator touches the changed list again.
                        RequestParams2.installedApps.add(item);
                        break;
                    }
                }
            }
        }
        if (activity.taskSummaryView != null) {
            activity.taskSummaryView.completeSignIn(coin.taskId);
        }
        activity.confirmHomeTab();
    }

    @Override
    public final void handleCommonResult(ApiResult result) {
        super.handleCommonResult(result);
        activity.dismissProgress();
        activity.checkDownloadQueue();
    }

    @Override
    public final void onFailure(HttpFailureException e) {
        L.e(e);
        activity.dismissProgress();
        UIUtils.showToast("同步金币失败，请重试");
        activity.checkDownloadQueue();
    }

    private final TaskItem2 coin;
    final MainActivity activity;

    CoinSyncCallback(MainActivity mainActivity, Context context, TaskItem2 taskItem) {
        super(context);
        this.activity = mainActivity;
        this.coin = taskItem;
    }
}
