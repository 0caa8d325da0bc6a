/*
 * A click handler that closes the guide page and passes a result code that depends on why the
 * guide was opened.
 */
package cn.eltelio.app;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final GuidePageActivity activity;

    ConfirmClickListener(GuidePageActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(View v) {
        // A help guide returns 2; otherwise it returns -1, which equals Activity.RESULT_OK.
        this.activity.setResult(this.activity.isHelpGuide ? 2 : -1);
        this.activity.finish();
    }
}
