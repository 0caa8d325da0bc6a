package cn.eltelio.app;

import android.view.View;

import unnamed.AppUtils;
import unnamed.OrderProduct;

class CopyCardPasswordListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	private final OrderProduct product;
	CopyCardPasswordListener(ProductInfoActivity owner, OrderProduct product) {
		super();
		this.owner = owner;
		this.product = product;
	}
	@Override
	public final void onClick(View view) {
	      String password = this.product.password;
	      AppUtils.copyToClipboard(this.owner, password);
	    }
}
