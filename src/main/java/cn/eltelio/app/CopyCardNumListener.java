package cn.eltelio.app;

import android.view.View;

import unnamed.AppUtils;
import unnamed.OrderProduct;

class CopyCardNumListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	private final OrderProduct product;
	CopyCardNumListener(ProductInfoActivity owner, OrderProduct product) {
		super(); 
		this.owner = owner;
		this.product = product;
	}
	@Override
	public final void onClick(View view) {
	      String cardNumber = this.product.cardNum;
	      AppUtils.copyToClipboard(this.owner, cardNumber);
	    }
}
