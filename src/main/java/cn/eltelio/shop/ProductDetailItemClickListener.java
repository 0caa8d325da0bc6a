package cn.eltelio.shop;

import android.view.View;
import android.widget.AdapterView;

import unnamed.ProductItem;

final class ProductDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailActivity activity;

    ProductDetailItemClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Rows are the buyers' ProductItem records; a tap opens the buyer's user centre.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductItem sp = (ProductItem) parent.getItemAtPosition(position);
        ProductDetailActivity.openUserCenter(activity, sp.user);
    }
}
