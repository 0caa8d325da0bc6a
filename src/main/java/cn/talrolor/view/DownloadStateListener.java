/*
 * Reacts to a tapped task item. If any of the item's packages is already installed, it launches
 * the app. Otherwise it asks AppDownloadManager for the task's state and pauses, resumes,
 * installs, launches or queues the download to match.
 */
package cn.talrolor.view;

import com.xd.sdk.download.AppDownloadManager;

import cn.eltelio.app.ItemCallback;

import unnamed.AppUtils;
import unnamed.TaskItem2;

final class DownloadStateListener implements ItemCallback {
	final HomePageView owner;
	
	DownloadStateListener(HomePageView homePage) {
		this.owner = homePage;
	}
	
	@Override
    public final void onResult(TaskItem2 result) {
        if (result == null || this.owner.activity == null || result.packageNames == null) {
            return;
        }

        // The first installed package wins, and the download state is not read at all in that
        // case.
        for (String pkg : result.packageNames) {
            if (AppUtils.isAppInstalled(this.owner.activity, pkg)) {
                this.owner.activity.startApp(result);
                return;
            }
        }

        // Each state value from 0 to 5 maps to one action, and values 2 and 4 both restart the
        // task. Any other value adds the item as a new download task.
        int state = AppDownloadManager.getAppState(result.taskId);

        switch (state) {
        case 0:
            return;
        case 1:
            AppDownloadManager.pauseTask(result.taskId);
            return;
        case 2:
            AppDownloadManager.startTask(result.taskId);
            return;
        case 3:
            AppDownloadManager.install(result.taskId);
            return;
        case 4:
            AppDownloadManager.startTask(result.taskId);
            return;
        case 5:
            this.owner.activity.startApp(result);
            return;
        default:
            AppDownloadManager.addTask(result);
            return;
        }
    }
}
