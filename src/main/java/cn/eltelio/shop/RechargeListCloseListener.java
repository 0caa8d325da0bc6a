/*
 * Click listener that finishes the RechargeListActivity it was built with, closing that screen.
 */
package cn.eltelio.shop;

import android.view.View;

final class RechargeListCloseListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

	final RechargeListActivity activity;

	RechargeListCloseListener(RechargeListActivity activity) {
		this.activity = activity;
	}
}
