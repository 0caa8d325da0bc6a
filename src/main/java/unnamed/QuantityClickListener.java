/*
 * Handles the buttons inside each cart row, told apart by view id. Minus, plus and max rewrite the
 * row's quantity field, which QuantityTextWatcher then validates and saves. The delete icon starts
 * the delayed removal run by CartView's handler.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.eltelio.app.R;

final class QuantityClickListener implements View.OnClickListener {
    final CartView owner;

    QuantityClickListener(CartView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.gwcitem_reduce /* 2131099826 */:
                EditText qtyInput = (EditText) view.getTag();
                try {
                    int qty = Integer.parseInt(qtyInput.getText().toString()) - 1;
                    // Decrement stops at 1: a field showing 1 gives 0, which is written as 1.
                    qtyInput.setText(String.valueOf(qty <= 0 ? 1 : qty));
                } catch (Exception e) {
                    e.printStackTrace();
                    qtyInput.setText("10");
                }
                break;
            case R.id.gwcitem_increase /* 2131099828 */:
                EditText qtyInput2 = (EditText) view.getTag();
                try {
                    int qty = Integer.parseInt(qtyInput2.getText().toString()) + 1;
                    // The watcher clamps values above stock, so with 5 remaining, 5 becomes 6 and
                    // is then rewritten to 5.
                    qtyInput2.setText(String.valueOf(qty <= 0 ? 1 : qty));
                } catch (Exception e) {
                    e.printStackTrace();
                    qtyInput2.setText("10");
                }
                break;
            case R.id.gwcitem_max_exchange /* 2131099829 */:
                EditText qtyInput3 = (EditText) view.getTag();
                // A remaining value of 0 is raised to 1 by the watcher.
                qtyInput3.setText(String.valueOf(((BuyOrder) qtyInput3.getTag()).remaining));
                break;
            case R.id.iv_gwcitem_delete /* 2131099931 */:
                ((ImageView) view).setImageResource(R.drawable.trash_full);
                // A new Message has what 0, the case CartHandler treats as the first removal step.
                Message msg = new Message();
                msg.obj = view;
                this.owner.handler.sendMessageDelayed(msg, 300L);
                break;
        }
    }

}
