/*
 * When a row's quantity field loses focus while empty, it is filled with 1, which fires
 * QuantityTextWatcher to save that quantity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class QuantityFocusListener implements View.OnFocusChangeListener{
    final CartView owner;

    QuantityFocusListener(CartView view) {
        this.owner = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            EditText input = (EditText) view;
            if (TextUtils.isEmpty(input.getText().toString())) {
                input.setText("1");
            }
        }
    }
}
