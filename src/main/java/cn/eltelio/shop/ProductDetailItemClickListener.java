package cn.eltelio.shop;

import android.view.View;
import android.widget.AdapterView;

import unnamed.Product;

final class ProductDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ProductDetailActivity activity;

    ProductDetailItemClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Items must be Product instances or the cast throws; a null item is passed on as is.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product sp = (Product) parent.getItemAtPosition(position);
        activity.startDetailActivity(sp);
    }
}
