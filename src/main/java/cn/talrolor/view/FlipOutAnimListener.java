/*
 * Ends each flip-out half by toggling the shown face, swapping the coin image and starting the
 * flip-in half, which lets FlipInAnimListener decide whether to continue.
 */
package cn.talrolor.view;

import android.view.animation.Animation;

import cn.eltelio.app.R;

final class FlipOutAnimListener implements Animation.AnimationListener{
	final CoinFlipView owner;
	FlipOutAnimListener(CoinFlipView owner){
		this.owner=owner;
	}
	@Override
	public final void onAnimationEnd(Animation animation){
		if (owner.stopRequested) {
			// Past 10 counted flips this also slows the in half and counts once more, so flipCount
			// rises twice per full flip from then on.
			if (owner.flipCount > 10) {
				long l = 40 * (owner.flipCount - 10);
				owner.flipInAnim.setDuration(l);
				owner.flipCount++;
			}
		}

		owner.heads = !owner.heads;
		owner.coinImage
				.setImageResource(owner.heads ? R.drawable.coin_heads
						: R.drawable.coin_tails);
		owner.coinImage.startAnimation(owner.flipInAnim);
			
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
