package cn.eltelio.zqb;

import android.view.View;

import unnamed.ShareHelper;

class ShareClickListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	ShareClickListener(ProductInfoActivity owner) {
		super(); 
		this.owner = owner;
	}
	@Override
	public final void onClick(View view) {
	      ShareHelper.showShareDialog(this.owner);
	    }
}
