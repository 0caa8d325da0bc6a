/*
 * Plain holder of one row's text and image views, tied to the ProductListAdapter passed to it.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    final ProductListAdapter owner;
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    TextView statusView;
    ImageView iconView;

    ItemViewHolder(ProductListAdapter owner) {
        this.owner = owner;
    }
}
