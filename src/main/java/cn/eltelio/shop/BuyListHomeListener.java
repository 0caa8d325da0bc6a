/*
 * On click, switches MainActivity to page 3 and then finishes the buy-list activity, the same exit
 * the buy button takes after filling the cart.
 */
package cn.eltelio.shop;

import android.view.View;

import cn.eltelio.app.MainActivity;

final class BuyListHomeListener implements View.OnClickListener
{
	final UserBuyListActivity activity;

	BuyListHomeListener(UserBuyListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		MainActivity.instance.selectPage(3);
		activity.finish();
	}
}
