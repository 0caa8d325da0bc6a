/*
 * A click handler that removes the guide overlay from the lock screen's root layout and shows the
 * slide view again.
 */
package cn.eltelio.app;

import android.view.View;

final class DismissOverlayClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    DismissOverlayClickListener(LockScreenActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(View v) {
            // The slide view becomes visible before the overlay is removed; calling this again
            // after the guide is gone just leaves the slide view shown.
            this.activity.slideView.setVisibility(View.VISIBLE);
            this.activity.rootLayout.removeView(this.activity.guideLayout);
    }
}
