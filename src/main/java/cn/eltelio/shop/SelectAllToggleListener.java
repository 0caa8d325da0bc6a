/*
 * Lets a click on any view flip the select-all check box, whose state BuyClickListener later sends
 * with the purchase.
 */
package cn.eltelio.shop;

import android.view.View;

final  class SelectAllToggleListener implements View.OnClickListener {
    final ProductBuyListActivity activity;

     SelectAllToggleListener(ProductBuyListActivity activity) {
         this.activity = activity;
     }

    @Override
    public void onClick(View v) {
        activity.selectAllCheckBox.toggle();

    }
}
