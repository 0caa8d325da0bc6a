/*
 * A click handler that unlocks by calling finishSafely on the lock screen activity.
 */
package cn.eltelio.app;

import android.view.View;

final class UnlockClickListener implements View.OnClickListener {
    final LockScreenActivity activity;

    UnlockClickListener(LockScreenActivity activity2) {
        this.activity =  activity2;
    }

    public final void onClick(View v) {
        this.activity.finishSafely();
    }
}
