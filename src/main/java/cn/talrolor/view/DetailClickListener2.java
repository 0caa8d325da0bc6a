package cn.talrolor.view;

import android.content.Intent;
import android.view.View;

import cn.eltelio.shop.ProductDetailActivity;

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
        Intent intent = new Intent(owner.activity, ProductDetailActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("numberPeriods", item.numberPeriods);
        owner.activity.startActivity(intent);
    }
}
