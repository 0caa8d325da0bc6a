/*
 * Starts a purchase from the buy list. It refuses when the count view shows "0", collects the
 * unselected orders into activity.selectedItems and shows a loading tip. It then posts those
 * orders with the select-all state and pay type, leaving the reply to BuyRequestCallback.
 */
package cn.eltelio.shop;

import android.view.View;

import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;

import unnamed.BuyOrder;
import unnamed.ApiClient;

final class BuyClickListener implements View.OnClickListener {
    final ProductBuyListActivity activity;


    BuyClickListener(ProductBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.countView.getText().equals("0")) {
            UIUtils.showToast("无可购买商品，请先添加商品");
            return;
        }
        activity.selectedItems = new ArrayList<>();
        for (BuyOrder o : activity.items) {
            // Orders whose selected flag is set are left out of the request.
            if (!o.selected) {
                activity.selectedItems.add(o);
            }
        }

        //show loading tip
        activity.showUncancelableLoading();
        ApiClient.postDbShopUsersCart(activity.selectedItems,
                activity.selectAllCheckBox.isChecked(), ProductBuyListActivity.getSelectedPayType(activity), new BuyRequestCallback(this,
                        activity));
    }

}
