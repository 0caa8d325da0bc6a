package cn.talrolor.view;

import android.view.View;

import unnamed.ProductItem;

/**
 * A tap on the winner notice opens the product it names (the view's tag).
 */
final class DetailClickListener2 implements View.OnClickListener {
    final HomePageView owner;

    DetailClickListener2(HomePageView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ProductItem item = (ProductItem) v.getTag();
        if (item == null) {
            return;
        }
        // PAGE(cn.eltelio.shop.ProductDetailActivity): start it with extras "id" = item.id and "numberPeriods" = item.numberPeriods
    }
}
