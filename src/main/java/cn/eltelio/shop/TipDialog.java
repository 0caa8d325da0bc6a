/*
 * Shows a tip dialog in the info_dialog style that closes by the back key, by a touch outside it
 * or by its close button. The constructor is private, so show is the only entry point, and it
 * builds a fresh dialog on each call.
 */
package cn.eltelio.shop;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public final class TipDialog {
	/**
	 * Package-private so that DismissClickListener can dismiss it.
	 */
	Dialog dialog;
    private TextView closeButton;
    
    private TipDialog(Context context) {
    	dialog = new Dialog(context, R.style.info_dialog);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        closeButton = (TextView) dialog.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new DismissClickListener(this));
    }
    
    public static void show(Context context) {
    	new TipDialog(context).dialog.show();
    }
}
