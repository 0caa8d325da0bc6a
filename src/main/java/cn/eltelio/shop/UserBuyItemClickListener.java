/*
 * Opens ProductDetailActivity for the tapped purchase record, passing only its product's id as the
 * id extra. Unlike the result list, no numberPeriods extra is sent.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.BuyRecordItem;

final class UserBuyItemClickListener implements AdapterView.OnItemClickListener {
	final UserBuyListActivity activity;
	UserBuyItemClickListener(UserBuyListActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BuyRecordItem item=(BuyRecordItem)parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("id", item.product.id);
		activity.startActivity(intent);
	}
}
