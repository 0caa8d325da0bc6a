/*
 * Handles the first page of the feedback list. On success the result is drawn on the UI thread
 * through ShowFeedbackRunnable. On failure it shows a toast and closes the activity. Either way
 * the loading dialog is dismissed while the activity is still alive.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;
import unnamed.QuestionList;

final class FeedbackLoadCallback extends ContextResponseHandler<QuestionList> {
    final FeedbackListActivity activity;

    FeedbackLoadCallback(FeedbackListActivity activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    public final void handleSuccess(Object t) {
        QuestionList items = (QuestionList) t;
        // The result is handed to the UI thread; the dialog is dismissed right away on the current
        // thread, possibly before the list is drawn.
        this.activity.runOnUiThread(new ShowFeedbackRunnable(this, items));
        if (!this.activity.isFinishing()) {
            this.activity.mDialog.dismiss();
        }
    }

    public final void onFailure(HttpFailureException error) {
        if (!this.activity.isFinishing()) {
            this.activity.mDialog.dismiss();
        }
        UIUtils.showToast("加载反馈记录失败，请重试");
        // A failed first load ends the screen instead of offering a retry.
        this.activity.finish();
        L.e(error);
    }
}
