/*
 * Dismisses the Dialog owned by the PrizeDialog it was built with when the view it is attached to
 * is clicked.
 */
package cn.eltelio.shop;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	
	final PrizeDialog dialog;
	
	DialogDismissListener (PrizeDialog _dialog) {
		dialog = _dialog;
	};

	@Override
	public final void onClick(View v) {
		dialog.dialog.dismiss();
	}

}
