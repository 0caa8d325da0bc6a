/*
 * Sends an SMS invite through ShareHelper with the AppDetailLayout's activity, whatever view was
 * clicked.
 */
package cn.talrolor.view;

import android.view.View;

import unnamed.ShareHelper;

final class SmsInviteClickListener implements View.OnClickListener {
	final AppDetailLayout outer;

	SmsInviteClickListener(AppDetailLayout outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(View v) {
		// 发送短信邀请
		ShareHelper.sendSmsInvite(outer.activity);
	}
}
