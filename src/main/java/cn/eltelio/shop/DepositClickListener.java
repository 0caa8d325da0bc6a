/*
 * Turns the deposit screen's selections into a recharge request. The checked radio button gives
 * the pay type and the selected amount id gives the money. A blocking loading dialog is then
 * shown, and the request goes out with DepositCallback handling the reply.
 */
package cn.eltelio.shop;

import android.view.View;

import unnamed.ApiClient;

final class DepositClickListener implements android.view.View.OnClickListener {
	final DepositActivity activity;
	
	DepositClickListener(DepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stays 0 when neither wxzf nor zfbzf is checked.
		int payType = 0;
		switch (activity.payTypeGroup.getCheckedRadioButtonId()) {
		case R.id.wxzf:
			payType = 1;
			break;
		case R.id.zfbzf:
			payType = 2;
			break;
		default:
			break;
		}
		// 20 is used when selectedId matches none of the listed ids.
		int money = 20;
		switch (activity.selectedId) {
		case R.id.m50:
			money = 50;
			break;
		case R.id.m100:
			money = 100;
			break;
		case R.id.m200:
			money = 200;
			break;
		case R.id.m500:
			money = 500;
			break;
		case R.id.mOther:
			try {
				money = Integer.parseInt(activity.amountInput.getText().toString());
			} catch(Exception e) {
				// Text that does not parse as an int, such as an empty field or "12.5", falls back
				// to 10.
				money = 10;
			}
			break;
		default:
			break;
		}
		activity.showUncancelableLoading();
		ApiClient.postDbShopRecharge(money, payType, new DepositCallback(this, activity));
	}
}
