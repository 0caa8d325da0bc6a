/*
 * Stores one row's check state on the BuyOrder tagged on the box, saves it to the database, and
 * recomputes the total and the select-all state.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.eltelio.shop.ShoppingDbHelper;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartView owner;

    ItemCheckListener(CartView view) {
        this.owner = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        BuyOrder order = (BuyOrder) button.getTag();
        order.checked = isChecked;
        ShoppingDbHelper.getInstance().update(order);
        this.owner.updateTotal();
    }
}
