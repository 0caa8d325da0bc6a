/*
 * Handles clicks from purchase-list rows. It reads the BuyRecordItem from the clicked view's tag
 * and branches on the view id. The code button requests the record's codes and hands the reply to
 * BuyListOrderCallback. The buy button adds the product to the ShoppingDbHelper cart and leaves
 * for MainActivity page 3. The name opens the winner's user centre. A click on a view with no tag
 * does nothing.
 */
package cn.eltelio.shop;

import android.view.View;

import cn.eltelio.app.MainActivity;

import com.xd.sdk.utils.L;

import unnamed.BuyOrder;
import unnamed.BuyRecordItem;
import unnamed.ApiClient;

final class BuyListClickListener implements View.OnClickListener
{
	final UserBuyListActivity activity;

	BuyListClickListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// A view whose tag was cleared, such as the name in an undecided row, yields null and is
		// ignored below.
		BuyRecordItem record = (BuyRecordItem) v.getTag();
		L.w("onClick record=" + record);
		if (record != null) {
			switch (v.getId()) {
			case R.id.buyNumber:
				// BuyListOrderCallback.onFinish calls dismissProgress on the activity once the
				// request ends.
				activity.showUncancelableLoading();
				ApiClient.postDbShopUserCode(
						record.code,
						new BuyListOrderCallback(BuyListClickListener.this,
								activity, record));
				break;
			case R.id.buy:
				// Already in the cart: add units to the existing entry
				if (ShoppingDbHelper.getInstance().exists(
						record.product.id)) {
					BuyOrder order = ShoppingDbHelper.getInstance()
							.findByPid(record.product.id);
					order.quantity += BuyOrder.defaultQuantity(record.product.totalCount);
					order.numberPeriods = record.product.numberPeriods;
					ShoppingDbHelper.getInstance().update(order);
				} else {
					// For a new entry the badge is refreshed with the cart's row count after the
					// insert.
					BuyOrder order = new BuyOrder(record.product);
					ShoppingDbHelper.getInstance().insert(order);
					activity.badgeView.setCount(ShoppingDbHelper.getInstance()
							.count());
				}

				// Both cart branches leave this screen for MainActivity page 3.
				MainActivity.instance.selectPage(3);
				activity.finish();
				break;
			case R.id.name:
				UserBuyListActivity.openUserCenter(activity,
						record.product.winner);
				break;
			default:
				break;
			}
		}
	}
}
