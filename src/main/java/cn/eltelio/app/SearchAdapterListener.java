package cn.eltelio.app;

import com.xd.sdk.download.AppDownloadManager;

import unnamed.AppUtils;
import unnamed.TaskItem2;

final class SearchAdapterListener implements ItemCallback {
	final SearchActivity owner;
	SearchAdapterListener(SearchActivity owner) {
		super(); 
		this.owner = owner;
	}
	@Override
	public final void onResult(TaskItem2 task) {
		if ((task != null) && (MainActivity.instance != null) && (task.packageNames != null)) {
	  		for (String packageName : task.packageNames) {
				 if (AppUtils.isAppInstalled(owner, packageName)) { 
					  MainActivity.instance.startApp(task);
					  owner.finish();
					  return;
				 }
	  		}
			int appState = AppDownloadManager.getAppState(task.taskId);
			switch (appState) {
			case 0:
			  return ;
			case 1:
			  AppDownloadManager.pauseTask(task.taskId);
			  return ;
			case 2:
			  AppDownloadManager.startTask(task.taskId);
			  return ;
			case 3:
			  AppDownloadManager.install(task.taskId);
			  return ;
			case 4:
			  AppDownloadManager.startTask(task.taskId);
			  return ;
			case 5:
			  MainActivity.instance.startApp(task);
			  owner.finish();
			  return ;
			default:
			  AppDownloadManager.addTask(task);
			  return ;
			}
		}
	}	
}
