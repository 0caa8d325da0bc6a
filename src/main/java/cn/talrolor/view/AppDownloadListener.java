/*
 * Handles a tap on an app entry. If any of the entry's packages is already installed, that app is
 * started. Otherwise the download manager's state for the entry's task picks the action: pause,
 * resume, install, start the app, or add a new task.
 */
package cn.talrolor.view;

import com.xd.sdk.download.AppDownloadManager;

import cn.eltelio.app.ItemCallback;
import unnamed.AppUtils;
import unnamed.TaskItem2;

final class AppDownloadListener implements ItemCallback {
	// 外层对象
	final AppListView host;
	
	// 构造函数
	AppDownloadListener(AppListView instance) {
		host = instance;
	}
	
	/**
	 * 下载事件处理
	 */
	@Override
	public final void onResult(TaskItem2 item) {
		// A null item, a missing activity or a null package list makes the tap do nothing.
		if (item != null && host.activity != null && item.packageNames != null) {
			// 应用已经安装，直接打开，不必判断
			for (String packageName : item.packageNames) {
				if (AppUtils.isAppInstalled(host.activity, packageName)) {
					host.activity.startApp(item);
					return;
				}
			}
			
			// 按照状态处理请求
			switch (AppDownloadManager.getAppState(item.taskId)) {
			case 0:
				break;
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
				host.activity.startApp(item);
				break;
			// Any state value other than 0 to 5 enqueues the item as a new download task.
			default:
				AppDownloadManager.addTask(item);
				break;
			}
		}
	}
}
