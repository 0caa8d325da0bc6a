/*
 * Handles clicks inside a bought-item row of UserCenterActivity; each clickable view carries its
 * BuyRecordItem as its tag. The name view opens the winner's user center. The buy view adds the
 * product to the cart kept by ShoppingDbHelper and jumps to page 3. The buy-number view asks the
 * server for the item's codes, answered by BuyCallback.
 */
package cn.eltelio.shop;

import android.view.View;

import cn.eltelio.app.MainActivity;
import unnamed.BuyOrder;
import unnamed.BuyRecordItem;
import unnamed.ApiClient;

final class ItemActionListener implements View.OnClickListener {

    final UserCenterActivity activity;

    ItemActionListener(final UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        // The tag is read before the id is checked, so every view using this listener needs a
        // BuyRecordItem tag.
        final BuyRecordItem buyRecordItem = (BuyRecordItem) arg0.getTag();
        switch (arg0.getId()) {
            case R.id.name:
                this.activity.openUserCenter(buyRecordItem.product.winner);
                break;
            case R.id.buy:
                final BuyOrder buyOrder;
                // A product already in the cart gets the default quantity added to its row and its
                // numberPeriods refreshed, so this path never adds a second row for one product.
                if (ShoppingDbHelper.getInstance().exists(buyRecordItem.product.id)) {
                    buyOrder = ShoppingDbHelper.getInstance().findByPid(buyRecordItem.product.id);
                    buyOrder.quantity += BuyOrder.defaultQuantity(buyRecordItem.product.totalCount);
                    buyOrder.numberPeriods = buyRecordItem.product.numberPeriods;
                    ShoppingDbHelper.getInstance().update(buyOrder);
                } else {
                    buyOrder = new BuyOrder(buyRecordItem.product);
                    ShoppingDbHelper.getInstance().insert(buyOrder);
                    // The badge is refreshed only on insert, since an update leaves the row count
                    // unchanged.
                    this.activity.badgeView.setCount(ShoppingDbHelper.getInstance().count());
                }
                MainActivity.instance.selectPage(3);
                this.activity.finish();
                break;
            case R.id.buyNumber:
                // Loading shows before the request; BuyCallback hides it in onFinish.
                this.activity.showLoading();
                ApiClient.postDbShopUserCode(
                        buyRecordItem.code, new BuyCallback(this, this.activity, buyRecordItem));
                break;
        }
    }
}
