/*
 * Runs on the UI thread after the first feedback page loads: it shows the list, or puts a
 * no-feedback message in feedback_message when the result is null.
 */
package cn.eltelio.app;

import android.widget.TextView;

import unnamed.QuestionList;

final class ShowFeedbackRunnable implements Runnable {
    private final QuestionList items;
    final FeedbackLoadCallback callback;

    ShowFeedbackRunnable(FeedbackLoadCallback feedbackloadcallback, QuestionList items) {
   this.callback= feedbackloadcallback;
        this.items = items;
    }

    public final void run() {
        // A null result means no records; an empty but non-null list still goes to showFeedback.
        if (this.items != null) {
            this.callback.activity.showFeedback(this.items);
        } else {
            ((TextView) this.callback.activity.findViewById(R.id.feedback_message)).setText("无反馈记录");
        }
    }
}
