/*
 * Forwards a dialog's cancel event to the ApkDownloader it was built with, calling its cancel()
 * each time.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final ApkDownloader downloader;

	DialogCancelListener(ApkDownloader apkDownloader) {
		downloader = apkDownloader;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		downloader.cancel();
	}
}
