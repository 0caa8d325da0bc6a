/*
 * Opens ProductDetailActivity for the tapped list row, passing the item's id as the "id" extra.
 * The row is read with parent.getItemAtPosition and cast to ProductItem, so the list's adapter
 * must hold ProductItem objects.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ProductItem;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final LuckyUserListActivity activity;

	ProductItemClickListener(LuckyUserListActivity _activity) {
		activity = _activity;
	};

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductItem productItem = (ProductItem) parent.getItemAtPosition(position);

		// Launching single product screen
		Intent in = new Intent(activity, ProductDetailActivity.class);
		// sending pid to next activity
		in.putExtra("id", productItem.id);

		activity.startActivity(in);
	}

}
