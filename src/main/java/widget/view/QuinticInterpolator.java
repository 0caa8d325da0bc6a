/*
 * Quintic ease-out curve (t-1)^5+1 that runs fast first, then slow; for example 0.5 maps to
 * 0.96875.
 */
package widget.view;

import android.view.animation.Interpolator;

final class QuinticInterpolator implements Interpolator {
	@Override
	public final float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	}
}
