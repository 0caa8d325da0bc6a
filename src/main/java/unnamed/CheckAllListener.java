/*
 * Applies the select-all state to every order. Each order whose flag differs is updated in memory,
 * in the row check box at the same index and in the database, and the total is recomputed once at
 * the end.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.eltelio.shop.ShoppingDbHelper;
import cn.eltelio.app.R;

final class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
    final CartView owner;

    CheckAllListener(CartView view) {
        this.owner = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        for (int i = 0; i < this.owner.items.size(); i++) {
            // Orders already matching are skipped, so they get no database write.
            if (this.owner.items.get(i).checked != isChecked) {
                this.owner.items.get(i).checked = isChecked;
                ((CheckBox) this.owner.itemContainer.getChildAt(i).findViewById(R.id.cb_gwcitem_check)).setChecked(isChecked);
                ShoppingDbHelper.getInstance().update(this.owner.items.get(i));
            }
        }
        this.owner.updateTotal();
    }
}
