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

    /**
     * Quantity buttons carry their EditText as tag, and that EditText carries the BuyOrder; add
     * and buy buttons carry the BuyOrder directly.
     */
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                activity.buyDialog.dismiss();
                break;
            case R.id.minus_button:
                activity.addQuantity((EditText) v.getTag(), -1);
                break;
            case R.id.plus_button:
                activity.addQuantity((EditText) v.getTag(), 1);
                break;
            case R.id.max_button:
                EditText quantityView = (EditText) v.getTag();
                BuyOrder o = (BuyOrder) quantityView.getTag();
                quantityView.setText(String.valueOf(o.remaining));
                break;
            case R.id.add_button:
                //添加购物车
                BuyOrder order = (BuyOrder) v.getTag();
                activity.addToShoppingDb(order);
                UIUtils.showToast("已加入购物车");
                break;
            // Buy also adds the order to the shopping database, then opens main page 3 and closes
            // the detail.
            case R.id.buy_button:
                order = (BuyOrder) v.getTag();
                activity.addToShoppingDb(order);
                MainActivity.instance.selectPage(3);
                activity.finish();
                break;
        }

    }
}
