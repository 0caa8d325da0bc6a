/*
 * Holds the icon, name and price views of one product_grid_item cell, filled once by
 * ProductAdapter.getView and kept in the cell's tag.
 */
package cn.eltelio.app;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder2
{

    ProductViewHolder2(ProductAdapter productadapter)
    {
        adapter = productadapter;
    }

    ImageView imageView;
    TextView nameView;
    TextView priceView;
    final ProductAdapter adapter;
}
