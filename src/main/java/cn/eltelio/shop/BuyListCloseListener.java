/*
 * Closes the buy-list activity on any click, whichever view the listener is attached to.
 */
package cn.eltelio.shop;

import android.view.View;

final class BuyListCloseListener implements View.OnClickListener
{
	final UserBuyListActivity activity;

	BuyListCloseListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
