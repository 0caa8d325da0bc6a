/*
 * Handles later pages of the feedback list. Success hands the page to LoadMoreRunnable on the UI
 * thread. Failure stops the load-more footer and shows a toast, and the list stays open.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.ContextResponseHandler;
import unnamed.QuestionList;

final class LoadMoreCallback extends ContextResponseHandler<QuestionList> {
    final FeedbackListActivity activity;

    LoadMoreCallback(FeedbackListActivity activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    public final void handleSuccess(Object t) {
        QuestionList items = (QuestionList) t;
        this.activity.runOnUiThread(new LoadMoreRunnable(this, items));
    }

    public final void onFailure(HttpFailureException error) {
        // The footer is reset on failure too, so the user can try loading again.
        this.activity.mMoreItem.finishLoading();
        UIUtils.showToast("加载更多失败");
        L.e(error);
    }
}
