package cn.eltelio.zqb;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final SplashActivity owner;
	ExitClickListener(SplashActivity owner){
		super();
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	      this.owner.finish();
	    }
}
