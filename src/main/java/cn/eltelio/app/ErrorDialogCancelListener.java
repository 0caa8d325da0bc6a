package cn.eltelio.app;

import android.content.DialogInterface;

final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {
	final SplashActivity owner;
	ErrorDialogCancelListener(SplashActivity owner){
		super();
		this.owner = owner;
	}
	@Override
	public final void onCancel(DialogInterface dialog) {
	      this.owner.finish();
	    }
}
