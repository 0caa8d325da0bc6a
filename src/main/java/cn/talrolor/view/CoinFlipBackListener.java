/*
 * Back-button handler for the coin game page that asks the owning activity to remove that page.
 */
package cn.talrolor.view;

import android.view.View;

final  class CoinFlipBackListener implements android.view.View.OnClickListener{
	 final  CoinFlipView owner;
	CoinFlipBackListener(CoinFlipView owner){
		this.owner=owner;
	}
	@Override
	public final void onClick(View view)
    {
		owner.activity.removeChildPage(owner);

    }
}
