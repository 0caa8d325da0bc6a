package cn.eltelio.app;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.utils.UIUtils;

import unnamed.ShareListener;

/**
 * Outcome of the update download: a finished package is installed; a failed forced update closes
 * the app, since it cannot be used without the update.
 */
final class UpdateListener implements ShareListener {
    final SplashActivity activity;
    private final boolean forced;

    UpdateListener(SplashActivity activity, boolean forced) {
        this.activity = activity;
        this.forced = forced;
    }

    private void fail(String message) {
        SplashActivity.clearUpdateDialog(activity);
        UIUtils.showToast("更新失败 : " + message);
        if (forced) {
            activity.finish();
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onHttpError(int statusCode, String errorResponse) {
        fail("responseCode=" + statusCode + " " + errorResponse);
    }

    @Override
    public final void onSuccess(String filePath) {
        SplashActivity.clearUpdateDialog(activity);
        AppDownloadManager.install(filePath);
    }

    @Override
    public final void onError(String errorMessage) {
        fail(errorMessage);
    }

    @Override
    public final void onWarning(String warningMessage) {
        fail(warningMessage);
    }
}
