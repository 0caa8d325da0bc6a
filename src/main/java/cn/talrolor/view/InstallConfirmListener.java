/*
 * Handles the button press in the dialog shown when the app is not yet installed. It installs a
 * finished download or queues a new one.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

import com.xd.sdk.download.AppDownloadManager;

import unnamed.GameDetail;

final class InstallConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final TaskActionClickListener listener;
	private final GameDetail detail;

	InstallConfirmListener(TaskActionClickListener listener, GameDetail detail) {
		this.listener = listener;
		this.detail = detail;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the negative button acts. App state 3 installs what is already downloaded; any
		// other state adds a download task for the detail.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			if (AppDownloadManager.getAppState(detail.id) == 3)
				AppDownloadManager.install(detail.id);
			else
				AppDownloadManager.addTask(detail);
		}
	}
}
