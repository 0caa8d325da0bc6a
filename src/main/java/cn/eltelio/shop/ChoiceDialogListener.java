/*
 * Handles the image source choice dialog: item 0 captures a new image through the activity, and
 * any other item opens the image picker instead.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;

final class ChoiceDialogListener implements DialogInterface.OnClickListener {
	final CustomActivity activity;
	
	ChoiceDialogListener(CustomActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            activity.captureImage();
        } else {
            CustomActivity.pickImage(activity);
        }
    }
}
