/*
 * A click handler that closes the feedback list activity, used for a back or close control.
 */
package cn.eltelio.app;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final FeedbackListActivity activity;

    FinishClickListener(FeedbackListActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
