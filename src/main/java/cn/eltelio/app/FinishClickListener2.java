/*
 * Click handler that finishes the lock screen web activity, whichever view was clicked.
 */
package cn.eltelio.app;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final LockScreenWebActivity activity;

    FinishClickListener2(LockScreenWebActivity lockScreenWebActivity) {
        this.activity = lockScreenWebActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
