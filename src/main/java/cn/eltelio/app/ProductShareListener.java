package cn.eltelio.app;

import android.view.View;

import unnamed.ShareHelper;

class ProductShareListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	ProductShareListener(ProductInfoActivity owner) {
		super(); 
		this.owner = owner;
	}
	@Override
	public final void onClick(View view) {
	      ShareHelper.showShareDialog(this.owner);
	    }
}
