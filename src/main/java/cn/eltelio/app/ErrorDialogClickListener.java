package cn.eltelio.app;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	final SplashActivity owner;
	ErrorDialogClickListener(SplashActivity owner){
		super();
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	      this.owner.finish();
	    }
}
