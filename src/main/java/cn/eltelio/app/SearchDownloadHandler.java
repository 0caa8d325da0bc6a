/*
 * Forwards download task updates to the progress bar of the matching search result row, which is
 * located by a view tag equal to the task id.
 */
package cn.eltelio.app;

import com.xd.sdk.download.AppDownloadHandler;
import com.xd.sdk.download.AppDownloadTaskInfo;

final class SearchDownloadHandler extends AppDownloadHandler {
	final SearchActivity owner;
	SearchDownloadHandler(SearchActivity owner) {
		super(); 
		this.owner = owner;
	}
	 @Override
	 public final void handlerTask(int type, AppDownloadTaskInfo info) {
		 	CircularProgressBar progressBar;
		 	if (this.owner.listView != null) {
		 		Long taskId = info.id;
		        // This is null when no row with this tag is currently in the list.
		        progressBar = (CircularProgressBar)this.owner.listView.findViewWithTag(taskId);
		        AppRewardAdapter.updateProgressBar(type, info, progressBar);
		      }
		    }
}
