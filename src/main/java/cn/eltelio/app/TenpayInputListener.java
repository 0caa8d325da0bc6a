package cn.eltelio.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

final class TenpayInputListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	private final LinearLayout layout;
	TenpayInputListener(ProductInfoActivity owner, LinearLayout layout) {
		super();
		this.owner = owner;
		this.layout = layout;
	}
	@Override
	public final void onClick(View view) {
	      EditText accountInput = (EditText)this.layout.findViewById(R.id.exchange_cft);
	      String account = accountInput.getText().toString();
	      if (TextUtils.isEmpty(account)) {
	        accountInput.setError("财付通账号不能为空");
	        return;
	      }
	      EditText confirmInput = (EditText)this.layout.findViewById(R.id.exchange_cft_confim);
	      String confirm = confirmInput.getText().toString();
	      if (TextUtils.isEmpty(confirm)) {
	        confirmInput.setError("确认账号不能为空");
	        return;
	      }
	      if (!account.equals(confirm)) {
	        confirmInput.setError("两次输入的账号不相同，请检查");
	        return;
	      }
	      ProductInfoActivity.requestPurchase(this.owner, account);
	    }
}
