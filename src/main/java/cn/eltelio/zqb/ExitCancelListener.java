package cn.eltelio.zqb;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnCancelListener {
	final SplashActivity owner;
	ExitCancelListener(SplashActivity owner){
		super();
		this.owner = owner;
	}
	@Override
	public final void onCancel(DialogInterface dialog) {
	      this.owner.finish();
	    }
}
