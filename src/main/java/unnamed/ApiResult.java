/*
 * Carries a server result (code, message, button text and display options) and shows it to the
 * user. show picks a toast when there is no button text. Otherwise it builds a dialog whose button
 * finishes or restarts the app for the two special codes, and falls back to a toast when no live
 * Activity is available.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

import cn.eltelio.app.MainActivity;

import com.xd.sdk.utils.JsonUtils;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import java.io.Serializable;

import widget.view.MessageDialog;

public class ApiResult implements Serializable {

    public static final int RESULT_EXIT_APP = -3;    // 点击按钮后关闭界面
    public static final int RESULT_RESTART = -1;     // 点击按钮后重启应用

    @JsonKey(name = "code")
    public int code;

    @JsonKey(name = "msg")
    public String message;

    /**
     * 对话框按钮文本
     */
    @JsonKey(name = "bn")
    public String buttonText;

    @JsonKey(name = "af")
    public String actionUrl;

    @JsonKey(name = "as")
    public float animScale = -1;

    @JsonKey(name = "ts")
    public float textScale = -1;

    @JsonKey(name = "exp")
    public int expireSeconds = -1;

    @JsonKey(name = "dbb")
    public int dialogBehavior = -1;

    /**
     * A non-Activity context or a finishing Activity cannot host the dialog, so the message falls
     * back to a toast. Any code other than -1 or -3 gives a button with no listener.
     */
    public final void show(final Context context) {
        L.d(toString());
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        if (TextUtils.isEmpty(buttonText)) {
            // 显示普通Toast消息
            showMessage(activity, message);
            return;
        }

        // 构建合适的提示动作与选择对话框
        DialogInterface.OnClickListener listener = null;
        if (code == RESULT_RESTART) {
            listener = new RestartAppListener(this, context);
        } else if (code == RESULT_EXIT_APP) {
            listener = new ExitAppListener(this, context);
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            if (context instanceof MainActivity) {
                // Only this MainActivity path renders message as HTML; a null or empty message is
                // replaced by an empty string.
                MessageDialog.showConfirmMain((MainActivity) context, TextUtils.isEmpty(message) ? "" : Html.fromHtml(message), buttonText, listener);
            } else {
                UIUtils.alert(context, message, buttonText, listener);
            }
            return;
        }

        showMessage(activity, message);
    }

    /**
     * Does nothing for a null or empty message. With an Activity the toast is posted through
     * runOnUiThread; without one, UIUtils.showToast runs on the calling thread.
     */
    private void showMessage(final Activity activity, final String message) {
        if (!TextUtils.isEmpty(message)) {
            if (activity != null) {
                activity.runOnUiThread(new ToastRunnable(this, message));
            } else {
                UIUtils.showToast(message);
            }
        }
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
