/*
 * Opens the product page for a tapped win record. The ProductItem's own id and period go to
 * openProduct, where buy records use a nested product instead.
 */
package cn.eltelio.shop;

import android.view.View;
import android.widget.AdapterView;

import unnamed.ProductItem;

final class UserWinItemClickListener implements AdapterView.OnItemClickListener
{
	final UserCenterActivity activity;

	UserWinItemClickListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id)
	{
		ProductItem item = (ProductItem) adapterView
				.getItemAtPosition(position);
		activity.openProduct(item.id, item.numberPeriods);
	}
}
