package unnamed;

import android.view.View;

import cn.eltelio.app.R;
import cn.eltelio.shop.ShoppingDbHelper;

/**
 * The join button of a reward puts its period into the cart (more units when it is there
 * already), then flies its picture into the cart button.
 */
final class RewardClickListener implements View.OnClickListener {
    final TreasureHomeView owner;

    RewardClickListener(TreasureHomeView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View view) {
        ProductItem item = (ProductItem) view.getTag(R.id.join_button);
        if (ShoppingDbHelper.getInstance().exists(item.id)) {
            BuyOrder order = ShoppingDbHelper.getInstance().findByPid(item.id);
            order.quantity += BuyOrder.defaultQuantity(item.totalCount);
            order.numberPeriods = item.numberPeriods;
            ShoppingDbHelper.getInstance().update(order);
        } else {
            ShoppingDbHelper.getInstance().insert(new BuyOrder(item));
        }
        TreasureHomeView.playShoppingAnim(this.owner, view);
    }
}
