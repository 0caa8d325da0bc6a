package cn.eltelio.app;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.xd.sdk.utils.UIUtils;

import unnamed.ApiClient;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {
	final ProductInfoActivity owner;
	private final String account;
	private final EditText input;
	PurchaseConfirmListener(ProductInfoActivity owner, EditText input, String account) {
		super(); 
		this.owner = owner;
		this.input = input;
		this.account = account;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	      if (which != -2)
	        return;
	      String password = this.input.getText().toString();
	      boolean empty = TextUtils.isEmpty(password);
	      if (empty) {
	        UIUtils.showToast("请输入挣钱吧密码");
	        return;
	      }
	      this.owner.showUncancelableLoading();
	      long productId = this.owner.exchangeItem.productId;
	      PasswordResultHandler callback = new PasswordResultHandler(this, this.owner);
	      ApiClient.postShopOrderAdd(productId, password, this.account, callback);
	    }
}
