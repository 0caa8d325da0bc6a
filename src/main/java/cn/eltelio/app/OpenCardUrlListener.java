package cn.eltelio.app;

import android.view.View;

import com.xd.sdk.utils.UIUtils;

import unnamed.AppUtils;
import unnamed.OrderProduct;

class OpenCardUrlListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	private final OrderProduct product;
	OpenCardUrlListener(ProductInfoActivity owner, OrderProduct product) {
		super(); 
		this.owner = owner;
		this.product = product;
	}

	  @Override
	  public final void onClick(View view) {
	      if (this.product.openType == 2) {
	        AppUtils.openInBrowser(this.owner, this.product.url);
	        return;
	      }
	      if (this.product.openType == 1) {
	    	  ProductInfoActivity.showAppDownloadDialog(this.owner, this.product.url);
	    	  return;
	      }
	      UIUtils.showToast("不支持此操作类型");
	    }
}
