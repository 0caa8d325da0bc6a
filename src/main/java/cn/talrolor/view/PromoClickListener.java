/*
 * Opens the promotion page in LockScreenWebActivity. A title, the invite URL and a rotation flag
 * are packed into a LockTaskItem and passed as an intent extra under LockTaskItem.TAG.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.view.View;

import cn.eltelio.app.LockScreenWebActivity;
import unnamed.LockTaskItem;
import unnamed.ApiClient;

final class PromoClickListener implements View.OnClickListener {
    PromoClickListener(InviteView view) {
        owner = view;
    }

    final InviteView owner;

    @Override
    public final void onClick(View v) {

        LockTaskItem lockTaskItem = new LockTaskItem();
        lockTaskItem.title = "推广大使招募";
        // The URL is carried in the appPackage field.
        lockTaskItem.appPackage = ApiClient.inviteUrl();
        lockTaskItem.rotated = true;
        Intent intent = new Intent(owner.activity, LockScreenWebActivity.class);
        intent.putExtra(LockTaskItem.TAG, lockTaskItem);
        owner.activity.startActivity(intent);

    }
}
