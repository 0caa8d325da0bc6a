/*
 * Decides at the end of each flip-in half whether the coin keeps spinning. Before a stop request
 * it only restarts the flip-out half. Afterwards it counts flips, lengthens the flip-out half past
 * 10 flips and, once past minFlips, either resets the round when there is no result or stops on
 * the face that fits the outcome.
 */
package cn.talrolor.view;

import android.view.animation.Animation;

final  class FlipInAnimListener implements Animation.AnimationListener {
 final  CoinFlipView owner;
	 FlipInAnimListener(CoinFlipView owner){
		this.owner=owner;
		}
		@Override
		public final void onAnimationEnd(Animation animation)
		    {
		      if (owner.stopRequested)
		      {
		        if (owner.flipCount > owner.minFlips)
		        {
		          if (owner.pendingResult == null)
		          {
		            CoinFlipView.resetRound(owner);
		            return;
		          }
		          // stop once the shown face matches the player's pick and the outcome
		          if (owner.heads == (owner.pendingResult.code == 1) ? owner.headsCheck.isChecked() : !owner.headsCheck.isChecked())
		          {
		            // The test reads as (heads == won) ? headsChecked : !headsChecked, so a win
		            // stops on the picked face and a loss on the other: a won tails pick with
		            // tails showing gives false ? false : true, which stops.
		            CoinFlipView.showResult(owner, owner.pendingResult);
		            CoinFlipView.resetRound(owner);
		            return;
		          }
		        } else
		        {
		          if (owner.flipCount > 10)
		          {
		            Animation animation1 = owner.flipOutAnim;
		            // Flip 15 gives 40 * 5 = 200 ms, so each counted flip slows the out half more.
		            long l = 40 * (owner.flipCount - 10);
		            animation1.setDuration(l);
		          }
		        }
		        owner.flipCount++;
		      }
		      // Reached whenever the coin does not stop, which keeps the loop running.
		      owner.coinImage.startAnimation(owner.flipOutAnim);
		    }

		    @Override
		    public final void onAnimationRepeat(Animation animation)
		    {
		    }

		    @Override
		    public final void onAnimationStart(Animation animation)
		    {
		    }


	
}
