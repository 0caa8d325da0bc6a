/*
 * Response handler for loading one question-and-answer record for the about view. A non-null
 * record clears the owner's unread badge and posts ShowDetailRunnable to the UI thread to fill in
 * the view. A null record and network failures are ignored.
 */
package cn.talrolor.view;

import android.content.Context;
import android.view.View;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

import unnamed.ContextResponseHandler;
import unnamed.QuestionAnswer;

final class LoadDetailCallback extends ContextResponseHandler<QuestionAnswer> {
    final UserCenterView owner;

    private final View rootView;

    LoadDetailCallback(UserCenterView view, Context context, View aboutView) {
        super(context);
        owner = view;
        rootView = aboutView;
    }

    @Override
    public final void handleSuccess(Object data) {
        QuestionAnswer info = (QuestionAnswer) data;

        L.i("单条记录加载完毕");
        if (info != null) {
            UserCenterView.clearUnreadBadge(owner);
            if (info != null)
                owner.mainActivity.runOnUiThread(new ShowDetailRunnable(this, info, rootView));
        }
    }

    @Override
    public final void onFailure(HttpFailureException e) {  }
}
