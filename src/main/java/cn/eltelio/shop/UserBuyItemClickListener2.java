/*
 * Opens the product page for a tapped buy record in the user centre, passing the record's product
 * id and period number to openProduct.
 */
package cn.eltelio.shop;

import android.view.View;
import android.widget.AdapterView;

import unnamed.BuyRecordItem;

final class UserBuyItemClickListener2 implements
		AdapterView.OnItemClickListener
{
	final UserCenterActivity activity;

	UserBuyItemClickListener2(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id)
	{
		// getItemAtPosition counts any header rows the list has, so the position maps to the right
		// record.
		BuyRecordItem item = (BuyRecordItem) adapterView.getItemAtPosition(position);
		activity.openProduct(item.product.id, item.product.numberPeriods);
	}
}
