/*
 * Handles the reply to a share from the detail panel. The progress dialog, a success message and a
 * result to show on failure are all given at construction. Every path dismisses the dialog unless
 * the activity is finishing. Success refreshes the panel with the returned item and shows the
 * message. A common result or a network failure shows the stored result instead of the one
 * received.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.content.Context;

import cn.eltelio.app.MainActivity;
import cn.eltelio.zqb.tools.ResponseCache;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.MediaItem;

final class ShareResultCallback extends ContextResponseHandler<MediaItem> {
    final AppDetailLayout panel;
    private final AlertDialog dialog;
    private final String message;
    private final ApiResult callback;

    ShareResultCallback(AppDetailLayout panel1, Context context, AlertDialog dialog, String message, ApiResult apiResult) {
        super(context);
        panel = panel1;
        this.dialog = dialog;
        this.message = message;
        callback = apiResult;
    }

    @Override
    protected final String decodeResponse(String content) {
        // Caches the raw response under the task id before decoding, and only when both exist.
        if (content != null && panel.itemInfo != null) {
            ResponseCache.save(panel.itemInfo.taskId, content);
        }
        return super.decodeResponse(content);
    }

    @Override
    public final void handleCommonResult(ApiResult apiResult) {
        super.handleCommonResult(apiResult);
        // Dismissal is skipped on a finishing activity, because the dialog's window may already be
        // gone.
        if (!panel.activity.isFinishing()) {
            dialog.dismiss();
        }
        callback.show(panel.activity);
    }

    @Override
    public final void handleSuccess(Object rst) {
        MediaItem info = (MediaItem) rst;
        // The panel is refreshed before the dialog closes, so the updated info is already in place
        // when the dialog disappears.
        panel.showAppInfo(info);
        if (!panel.activity.isFinishing()) {
            dialog.dismiss();
        }
        MainActivity.showMessage(message);
    }

    @Override
    public final void onFailure(HttpFailureException exception) {
        L.e(exception);
        if (!panel.activity.isFinishing()) {
            dialog.dismiss();
        }
        callback.show(panel.activity);
    }
}
