/*
 * Reacts to a change in the coin game's bet radio group by storing 10, 30 or 50 as the game's bet
 * and showing it in the bet text.
 */
package cn.talrolor.view;

import android.widget.RadioGroup;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.SoundManager;
import cn.eltelio.zqb.tools.UserProfile;

final class BetChangeListener implements RadioGroup.OnCheckedChangeListener{
	final CoinFlipView owner;
	BetChangeListener(CoinFlipView   owner){
		this.owner=owner;
	}
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// bet is still 0 when the constructor checks the 10 button, so that first selection is
		// silent and only later changes play the sound.
		if(owner.bet!=0){
			SoundManager.getInstance(owner.activity).playEffect(R.raw.coin_number_add);
		}
		switch(checkedId){
		case R.id.coins10_bt: owner.bet = 10;break;
		case R.id.coins30_bt: owner.bet = 30;break;
		case R.id.coins50_bt: owner.bet = 50;break;
		// Any other id keeps the previous bet, which is still written to the text below.
		default: break;
		}
		owner.betText.setText(UserProfile.formatCount(owner.bet));		
	}
	

}
