/*
 * Handles the two buttons of a deposit dialog. The positive button only closes the dialog. The
 * negative button opens the recharge list screen, closes the dialog and finishes the deposit
 * screen, so going back does not return to it.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;
import android.content.Intent;

final class RechargeDialogListener implements DialogInterface.OnClickListener {
	final DepositActivity activity;
	
	RechargeDialogListener(DepositActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE) {
			dialog.dismiss();
		} else if(which == DialogInterface.BUTTON_NEGATIVE) {
			activity.startActivity(new Intent(activity, RechargeListActivity.class));
			dialog.dismiss();
			activity.finish();
		}
	}
}
