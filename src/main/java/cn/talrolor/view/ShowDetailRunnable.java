/*
 * Fills the about view with one question-and-answer record; LoadDetailCallback runs it on the UI
 * thread.
 */
package cn.talrolor.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xd.sdk.utils.L;

import cn.eltelio.app.R;
import unnamed.QuestionAnswer;

final class ShowDetailRunnable implements Runnable {
    final LoadDetailCallback owner;

    private final QuestionAnswer info;

    private final View rootView;

    ShowDetailRunnable(LoadDetailCallback callback, QuestionAnswer o, View aboutView) {
        owner = callback;
        info = o;
        rootView = aboutView;
    }

    @Override
    public final void run() {
        L.i("run");
        // When questionSummary is empty the section stays hidden and the other three fields are
        // ignored. Each of those three is set only when non-empty, so an empty one keeps whatever
        // text the view already shows. They land as they stand: questionTitle in answer,
        // answerText in question_tip and answerTitle in answer_tip.
        if (!TextUtils.isEmpty(info.questionSummary)) {
            rootView.findViewById(R.id.root3).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.question)).setText(info.questionSummary);
            if (!TextUtils.isEmpty(info.questionTitle)) {
                ((TextView) rootView.findViewById(R.id.answer)).setText(info.questionTitle);
            }
            if (!TextUtils.isEmpty(info.answerText)) {
                ((TextView) rootView.findViewById(R.id.question_tip)).setText(info.answerText);
            }
            if (!TextUtils.isEmpty(info.answerTitle)) {
                ((TextView) rootView.findViewById(R.id.answer_tip)).setText(info.answerTitle);
            }
        }
    }
}
