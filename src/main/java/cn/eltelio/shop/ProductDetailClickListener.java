/*
 * Dispatches clicks in the detail screen's buy dialog by view id. The buttons carry their data in
 * view tags: either the quantity EditText or the BuyOrder itself.
 */
package cn.eltelio.shop;

import android.view.View;
import android.widget.EditText;

import cn.eltelio.app.MainActivity;

import com.xd.sdk.utils.UIUtils;

import unnamed.BuyOrder;

final class ProductDetailClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                activity.buyDialog.dismiss();
                break;
            case R.id.bay_view_sub:
                // The minus and plus buttons tag the quantity field and change it by one step
                // through changeQuantity.
                ProductDetailActivity.changeQuantity((EditText) v.getTag(), -1);
                break;
            case R.id.bay_view_add:
                ProductDetailActivity.changeQuantity((EditText) v.getTag(), 1);
                break;
            case R.id.mbuy_view_add:
                EditText quantityView = (EditText) v.getTag();
                // The quantity field's own tag is its BuyOrder, so this button fills in the
                // order's remaining count.
                BuyOrder o = (BuyOrder) quantityView.getTag();
                quantityView.setText(String.valueOf(o.remaining));
                break;
            case R.id.bay_shop_select:
                //添加购物车
                BuyOrder order = (BuyOrder) v.getTag();
                ProductDetailActivity.addToCart(activity, order);
                UIUtils.showToast("已加入购物车");
                break;
            case R.id.bay_now:
                order = (BuyOrder) v.getTag();
                ProductDetailActivity.addToCart(activity, order);
                // Buy now also adds to the cart, then switches the main screen to page 3 before
                // closing the detail screen.
                MainActivity.instance.selectPage(3);
                activity.finish();
                break;
        }

    }
}
