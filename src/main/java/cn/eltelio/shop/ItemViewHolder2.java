/*
 * Holds the six views of one product row so LuckyItemAdapter can reuse a recycled row without
 * looking them up again.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder2 {

    final LuckyItemAdapter owner;

    ImageView icon;

    TextView number;

    TextView quantity;

    TextView remark;

    TextView title;

    TextView winner;

    ItemViewHolder2(final LuckyItemAdapter owner) {
        this.owner = owner;
    }
}
