/*
 * Swaps two text views around a pair of animations. The incoming view becomes visible when its
 * animation starts, and the outgoing view is removed from layout when its animation ends, so one
 * listener instance can serve both animations.
 */
package cn.talrolor.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.xd.sdk.utils.L;

final class FlipAnimationListener implements Animation.AnimationListener {
	final HomePageView owner;
	private final Animation inAnimation;
	private final TextView inView;
	private final Animation outAnimation;
	private final TextView outView;
	
	FlipAnimationListener(HomePageView homePage, Animation inAnim, TextView inTextView,
			Animation outAnim, TextView outTextView) {
		this.owner = homePage;
		this.inAnimation = inAnim;
		this.inView = inTextView;
		this.outAnimation = outAnim;
		this.outView = outTextView;
	}
	
	@Override
    public final void onAnimationStart(Animation animation) {
        L.w("onAnimationStart : " + this.inAnimation + " ," + animation);
        // Animations are matched by identity, so a start callback from the outgoing animation
        // changes nothing here.
        if (this.inAnimation == animation) {
        	this.inView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.outAnimation == animation) {
        	this.outView.setVisibility(View.GONE);
        }
    }
}
