/*
 * Handles clicks on rows of the list built by AppListCallback. If any of the item's package names
 * is installed, the app is started; otherwise the action follows the download manager's state for
 * the item's task id.
 */
package cn.talrolor.view;

import com.xd.sdk.download.AppDownloadManager;

import unnamed.AppUtils;
import unnamed.TaskItem2;
import cn.eltelio.app.ItemCallback;

final class AppListActionHandler implements ItemCallback {
	final AppListCallback parent;

	AppListActionHandler(AppListCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(TaskItem2 item) {
		// Nothing happens when the item, the activity or the package list is null.
		if (item != null && parent.outer.activity != null
				&& item.packageNames != null) {
			// 1.检查应用是否安装
			for (String s : item.packageNames) {
				if (AppUtils.isAppInstalled(parent.outer.activity, s)) {
					parent.outer.activity.startApp(item);
					return;
				}
			}
			// 2.根据当前应用的下载状态处理
			int appState = AppDownloadManager.getAppState(item.taskId);
			// State 0 does nothing, and states 2 and 4 both start the task. Any value outside 0 to
			// 5 adds a new download task for the item.
			switch (appState) {
			case 0:
				return;
			case 1:
				AppDownloadManager.pauseTask(item.taskId);
				break;
			case 2:
				AppDownloadManager.startTask(item.taskId);
				break;
			case 3:
				AppDownloadManager.install(item.taskId);
				break;
			case 4:
				AppDownloadManager.startTask(item.taskId);
				break;
			case 5:
				parent.outer.activity.startApp(item);
				break;
			default:
				AppDownloadManager.addTask(item);
				break;
			}
		}
	}

}
