package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.OrderProduct;

class OrderDetailCallback extends ContextResponseHandler<OrderProduct> {
	final ProductInfoActivity owner;
	OrderDetailCallback(ProductInfoActivity owner, Context context) {
		super(context); 
		this.owner = owner;
	}
	private void showError(String message) {
		UIUtils.showToast(message);
		this.owner.dismissProgress();
		this.owner.finish();
	    }
	@Override
	public final void handleCommonResult(ApiResult apiResult) {
		String message = apiResult.message;
		this.showError(message);
	    }
	@Override
	public final void onFailure(HttpFailureException e) {
		String message = e.getMessage();
		this.showError(message);
	    }
	@Override
	public final void handleSuccess(Object result) {
	      OrderProduct product = (OrderProduct)result;
	      if (product == null) {
	        this.showError("返回数据出错，请稍候重试！");
	        return;
	      }
	      this.owner.dismissProgress();
	      this.owner.exchangeItem = product;
	      this.owner.initProductViews();
	    }
}
