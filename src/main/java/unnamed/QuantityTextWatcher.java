/*
 * Validates one row's quantity field after each edit and saves accepted values to its BuyOrder and
 * the database. A rejected value is replaced with corrected text, and that setText runs this
 * method again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.eltelio.shop.ShoppingDbHelper;

import com.xd.sdk.utils.L;

final class QuantityTextWatcher implements TextWatcher {
    EditText input;
    final CartView owner;

    QuantityTextWatcher(CartView view) {
        this.owner = view;
    }

    /**
     * Must be called before any text change, since afterTextChanged uses input; loadCart binds it
     * right after adding the watcher.
     */
    public final void bindInput(EditText inputV) {
        this.input = inputV;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        L.w("afterTextChanged str=" + text);
        int quantity;
        try {
            quantity = Integer.parseInt(text);
            // Zero, negative and unparseable text become 1; the nested call then saves 1.
            if (quantity <= 0) {
                this.input.setText(String.valueOf(1));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.input.setText(String.valueOf(1));
            return;
        }
        BuyOrder order = (BuyOrder) this.input.getTag();
        // clamp the quantity to the remaining stock, but never below 1
        if (quantity > Math.max(order.remaining, 1)) {
            this.input.setText(String.valueOf(Math.max(order.remaining, 1)));
        } else {
            order.quantity = quantity;
            ShoppingDbHelper.getInstance().update(order);
            this.owner.updateTotal();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
