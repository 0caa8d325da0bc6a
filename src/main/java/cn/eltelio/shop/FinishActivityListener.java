/*
 * Closes the deposit screen when the view this listener is attached to is clicked.
 */
package cn.eltelio.shop;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
	final DepositActivity activity;
	
	FinishActivityListener(DepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
