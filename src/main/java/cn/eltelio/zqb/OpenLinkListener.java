package cn.eltelio.zqb;

import android.content.DialogInterface;

import unnamed.AppUtils;

class OpenLinkListener implements DialogInterface.OnClickListener {
	final ProductInfoActivity owner;
	private final String url;
	OpenLinkListener(ProductInfoActivity owner, String url) {
		super(); 
		this.owner = owner;
		this.url = url;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	      AppUtils.openInBrowser(this.owner, this.url);
	    }
}
