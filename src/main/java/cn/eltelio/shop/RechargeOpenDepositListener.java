/*
 * Click listener that opens DepositActivity from the recharge list; the list activity is not
 * finished, so going back returns to it.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.view.View;

final class RechargeOpenDepositListener implements View.OnClickListener {
	@Override
	public void onClick(View arg0) {
		this.activity.startActivity(new Intent(this.activity, DepositActivity.class));
	}

	final RechargeListActivity activity;

	RechargeOpenDepositListener(RechargeListActivity activity) {
		this.activity = activity;
	}
}
