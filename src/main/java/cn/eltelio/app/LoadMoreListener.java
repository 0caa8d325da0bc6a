/*
 * Fires when the feedback list hits its end. It asks the server for the next page while pages
 * remain; otherwise it stops the footer and says there is nothing more.
 */
package cn.eltelio.app;

import com.xd.sdk.utils.UIUtils;

import widget.view.OnLoadMoreListener;
import unnamed.ContextResponseHandler;
import unnamed.ApiClient;

final class LoadMoreListener implements OnLoadMoreListener {
    private final ContextResponseHandler callback;
    final FeedbackListActivity activity;

    LoadMoreListener(FeedbackListActivity activity2, ContextResponseHandler callback2) {
        this.activity = activity2;
        this.callback = callback2;
    }

    @Override
    public final void onLoadMore() {
        if (this.activity.mCurrentPage < this.activity.mTotalPages) {
            // Asks for the page after the current one, e.g. current 2 of 5 asks for page 3; the
            // callback passed in handles the reply.
            ApiClient.postFeedbackList(this.activity.mCurrentPage + 1, this.callback);
        } else {
            // Once current equals or passes total, no request is made and the footer is stopped
            // here.
            this.activity.mMoreItem.finishLoading();
            UIUtils.showToast("无更多内容");
        }
    }
}
