package cn.eltelio.app;

import android.view.View;

class ProductBackListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	ProductBackListener(ProductInfoActivity owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		this.owner.finish();
	    }
}
