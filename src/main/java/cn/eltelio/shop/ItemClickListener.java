/*
 * Dispatches a click on a prize row's action button by the status of the LuckyRecord that the
 * adapter stores as the button's tag on each bind.
 */
package cn.eltelio.shop;

import android.view.View;

import unnamed.LuckyRecord;

final class ItemClickListener implements View.OnClickListener {
	final LuckyListAdapter adapter;
	
	ItemClickListener(LuckyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		LuckyRecord item = (LuckyRecord) v.getTag();
		// Statuses -3 and 4 both open the show submit screen. Statuses 0 to 2 prompt for an
		// address only when the shipping info is empty. Any other status, such as 5 or 6, does
		// nothing.
		switch (item.status) {
		case -3:
			adapter.openShowSubmit(item);
			break;
		case -2: // 提交地址
			adapter.activity.showAddressDialog(item);
			break;
		case 0:
		case 1:
		case 2:
			if(UserLuckyListActivity.isShippingInfoEmpty(item)) {
				adapter.activity.showAddressDialog(item);
			}
			break;
		case 3:
			adapter.confirmReceipt(item);
			break;
		case 4: // 晒单
			adapter.openShowSubmit(item);
			break;
		}
	}
}
