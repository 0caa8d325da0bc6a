/*
 * Click handler that clears the owner's unread badge and then starts FeedbackListActivity from its
 * main activity with a plain intent.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.view.View;

import cn.eltelio.app.FeedbackListActivity;

final class OpenFeedbackClickListener implements View.OnClickListener {
    final UserCenterView owner;

    OpenFeedbackClickListener(UserCenterView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        UserCenterView.clearUnreadBadge(owner);
        owner.mainActivity.startActivity(new Intent(owner.mainActivity, FeedbackListActivity.class));
    }
}
