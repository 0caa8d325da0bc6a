/*
 * Whichever dialog button is pressed, the balance animation replays from the previously stored
 * coin count to the current asset score.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

import com.xd.sdk.utils.L;

import kf156.application.MyApplication;

final class RetryDialogClickListener implements DialogInterface.OnClickListener {
	final HomePageView owner;
	
	RetryDialogClickListener(HomePageView homePage) {
		this.owner = homePage;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int which) {
        L.w("which=" + which);
        this.owner.animateBalance(MyApplication.tools.getPreviousCoins(), MyApplication.tools.getAssetScore());
    }
}
