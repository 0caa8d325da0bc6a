package cn.eltelio.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

class BankCardInputListener implements View.OnClickListener {
	final ProductInfoActivity owner;
	private final LinearLayout layout;
	BankCardInputListener(ProductInfoActivity owner, LinearLayout layout) {
		super();
		this.owner = owner;
		this.layout = layout;
	}
	@Override
	public final void onClick(View view) {
	      EditText bankInput = (EditText)this.layout.findViewById(R.id.exchange_tx_bank);
	      String bank = bankInput.getText().toString();
	      if (TextUtils.isEmpty(bank)) {
	        bankInput.setError("开户行信息不能为空");
	        return;
	      }
	      EditText cardInput = (EditText)this.layout.findViewById(R.id.exchange_tx_number);
	      String cardNumber = cardInput.getText().toString();
	      if (TextUtils.isEmpty(cardNumber)) {
	        cardInput.setError("银行卡号不能为空");
	        return;
	      }
	      EditText nameInput = (EditText)this.layout.findViewById(R.id.exchange_tx_name);
	      String accountName = nameInput.getText().toString();
	      if (TextUtils.isEmpty(accountName)) {
	        nameInput.setError("银行户名不能为空");
	        return;
	      }
	      StringBuilder builder = new StringBuilder(String.valueOf(bank)).append(",").append(cardNumber).append(",").append(accountName);
	      ProductInfoActivity.requestPurchase(this.owner, builder.toString());
	    }
}
