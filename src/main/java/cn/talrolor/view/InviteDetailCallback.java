/*
 * Fetches and shows the invite details for the detail panel, and every path dismisses the
 * activity's progress indicator. On success, the counter's unlocked, autoUnlocked and formatted
 * totalScore values fill an inflated invite_detail_view. That view is shown in a dialog titled
 * "邀请明细". On a network failure the error is logged and a toast is shown.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.UserProfile;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.Counter;

final class InviteDetailCallback extends ContextResponseHandler<Counter> {
    final AppDetailLayout panel;

    InviteDetailCallback(AppDetailLayout panel1, Context context) {
        super(context);
        this.panel = panel1;
    }

    @Override
    public final void handleCommonResult(ApiResult apiResult) {
        super.handleCommonResult(apiResult);
        panel.activity.dismissProgress();
    }

    @Override
    public final void handleSuccess(Object rst) {
        Counter counter = (Counter) rst;
        panel.activity.dismissProgress();

        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(panel.activity).inflate(R.layout.invite_detail_view, null);
        TextView inviteText = (TextView) dialogView.findViewById(R.id.invite_text);
        TextView autoUnlockText = (TextView) dialogView.findViewById(R.id.auto_unlock_text);
        TextView scoreText = (TextView) dialogView.findViewById(R.id.total_score_text);

        inviteText.setText(new StringBuilder(String.valueOf(counter.unlocked)).toString());
        autoUnlockText.setText(new StringBuilder(String.valueOf(counter.autoUnlocked)).toString());
        scoreText.setText(new StringBuilder(String.valueOf(UserProfile.formatCount(counter.totalScore, true))).toString());

        AlertDialog.Builder dlg = new AlertDialog.Builder(panel.activity);
        // The dialog is shown only while the activity is not finishing, because showing a dialog
        // over a finishing activity can fail with a window error. The view is built in either
        // case.
        if (!panel.activity.isFinishing()) {
            // The negative button has no listener, so pressing it only closes the dialog.
            dlg.setTitle("邀请明细").setView(dialogView).setNegativeButton("确定", null).show();
        }
    }

    @Override
    public final void onFailure(HttpFailureException exception) {
        panel.activity.dismissProgress();
        L.e(exception);
        UIUtils.showToast("网络错误，获取邀请明细失败");
    }
}
