/*
 * Caches one purchase row's title, icon, quantity and selected-marker views, filled once in
 * ProductBuyListAdapter.getView.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductBuyViewHolder {
    final ProductBuyListAdapter owner;
    TextView  titleView;
    ImageView iconView;
    TextView  quantityView;
    ImageView selectedView;

    ProductBuyViewHolder(ProductBuyListAdapter adapter) {
        owner = adapter;
    }
}
