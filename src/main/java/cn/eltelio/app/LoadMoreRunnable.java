/*
 * Runs on the UI thread once a further feedback page has arrived: it stops the footer's loading
 * state and adds the page through the activity's showFeedback.
 */
package cn.eltelio.app;

import unnamed.QuestionList;

final class LoadMoreRunnable implements Runnable {
    final LoadMoreCallback callback;
    private final QuestionList items;

    LoadMoreRunnable(LoadMoreCallback loadmorecallback, QuestionList items) {
    	this.callback = loadmorecallback;
        this.items = items;
    }

    public final void run() {
        this.callback.activity.mMoreItem.finishLoading();
        this.callback.activity.showFeedback(this.items);
    }
}
