/*
 * Keeps a quantity field in range and copies valid values into the BuyOrder stored as the field's
 * tag. setEditText must be called, and the tag must hold a BuyOrder, before any text changes.
 */
package cn.eltelio.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.xd.sdk.utils.L;

import unnamed.BuyOrder;

final class QuantityTextWatcher implements TextWatcher {

	EditText editText;

	final ProductDetailActivity activity;

	QuantityTextWatcher(ProductDetailActivity activity) {
		this.activity = activity;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		String str = arg0.toString();
		L.w("afterTextChanged str=" + str);

		int num;
		try {
			num = Integer.parseInt(str);
			// Zero, negative or unparsable text, an empty field included, is replaced by "1".
			if (num <= 0) {
				this.editText.setText(String.valueOf(1));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.editText.setText(String.valueOf(1));
			return;
		}

		BuyOrder order = (BuyOrder) this.editText.getTag();
		// Above the remaining count, the text becomes remaining but at least 1; for example,
		// remaining 5 and input 8 give "5". The equals check skips rewriting text that already
		// holds that value, and quantity is stored only in the else branch.
		if (num > order.remaining) {
			num = Math.max(order.remaining, 1);
			if (!String.valueOf(num).equals(str)) {
				this.editText.setText(String.valueOf(num));
			}
		} else {
			order.quantity = num;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}
}
