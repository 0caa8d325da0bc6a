/*
 * Closes the deposit screen from a dialog. Only the positive button dismisses the dialog and then
 * finishes the activity; other buttons do nothing here.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	final DepositActivity activity;
	
	FinishDialogListener(DepositActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE) {
			dialog.dismiss();
			activity.finish();
		}
	}
}
