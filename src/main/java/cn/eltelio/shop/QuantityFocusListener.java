/*
 * When a quantity field loses focus while empty, it is reset to "1"; any other text, zero
 * included, is left as typed.
 */
package cn.eltelio.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class QuantityFocusListener implements View.OnFocusChangeListener {
    final ProductDetailActivity activity;

    QuantityFocusListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss is checked, so the field may stay empty while it is being edited.
        if (!hasFocus) {
            EditText quantityView = (EditText) v;
            String s = quantityView.getText().toString();
            if (TextUtils.isEmpty(s)) {
                quantityView.setText("1");
            }
        }
    }
}
