/*
 * Holds the six views of one order_item row. OrderAdapter.getView fills them once and stores the
 * holder in the row's tag for reuse; priceView is bound to the order's created text.
 */
package cn.eltelio.app;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderViewHolder
{

    OrderViewHolder(OrderAdapter orderadapter)
    {
        adapter = orderadapter;
    }

    ImageView imageView;
    TextView titleView;
    TextView priceView;
    ImageView statusIcon;
    TextView statusView;
    ImageView deleteView;
    final OrderAdapter adapter;
}
