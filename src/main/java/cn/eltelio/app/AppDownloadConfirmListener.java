package cn.eltelio.app;

import android.content.DialogInterface;

import unnamed.AppUtils;

class AppDownloadConfirmListener implements DialogInterface.OnClickListener {
	final ProductInfoActivity owner;
	private final String url;
	AppDownloadConfirmListener(ProductInfoActivity owner, String url) {
		super(); 
		this.owner = owner;
		this.url = url;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	      AppUtils.openInBrowser(this.owner, this.url);
	    }
}
