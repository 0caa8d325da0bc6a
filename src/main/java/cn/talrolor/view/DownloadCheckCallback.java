/*
 * Receives a Subscription array for an AppDetailLayout. It queues a download for each entry whose
 * save file, as named by the download manager, does not exist yet. Failures are only logged, and
 * no path touches the UI.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.FileUtils;
import com.xd.sdk.utils.L;

import unnamed.ContextResponseHandler;
import unnamed.Subscription;

final class DownloadCheckCallback extends
		ContextResponseHandler<Subscription[]> {
	final AppDetailLayout outer;

	DownloadCheckCallback(AppDetailLayout outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	public final void handleSuccess(Object result) {
		Subscription[] array = (Subscription[]) result;
		// A null or empty array does nothing.
		if (array != null && array.length > 0) {
			for (Subscription s : array) {
				String f = AppDownloadManager.getSaveFileName(s);
				if (!FileUtils.fileExist(f)) {
					// 本地文件不存在时加入下载任务
					AppDownloadManager.addTask(s);
				}
			}
		}
	}

	@Override
	public final void onFailure(HttpFailureException arg0) {
		L.e(arg0);
	}

}
