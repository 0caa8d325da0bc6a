/*
 * Opens ProductDetailActivity for the tapped grid item, passing its id and numberPeriods as
 * extras. The item comes from the adapter through getItemAtPosition and is cast to ProductItem.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.eltelio.shop.ProductDetailActivity;

final class ProductClickListener implements AdapterView.OnItemClickListener {
    final LatestRevealView owner;

    ProductClickListener(LatestRevealView view) {
        this.owner = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ProductItem item = (ProductItem) parent.getItemAtPosition(pos);
        Intent intent = new Intent(this.owner.getContext(), ProductDetailActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("numberPeriods", item.numberPeriods);
        this.owner.getContext().startActivity(intent);
    }
}
