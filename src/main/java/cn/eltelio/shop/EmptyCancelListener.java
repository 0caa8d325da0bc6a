/*
 * Takes no action when a dialog is cancelled, so a cancel only closes the dialog.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;

final class EmptyCancelListener implements DialogInterface.OnCancelListener {
	final CustomActivity activity;
	
	EmptyCancelListener(CustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
