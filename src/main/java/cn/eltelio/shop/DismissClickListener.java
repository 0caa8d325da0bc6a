/*
 * Closes the owning TipDialog's dialog when its close button is clicked.
 */
package cn.eltelio.shop;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final TipDialog dialog;
	
	DismissClickListener(TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
