/*
 * Receives the outcome of an APK download started from UserCenterView. Each reporting callback
 * drops the owner's apkDownloader reference. Success hands the file path to
 * AppDownloadManager.install, while HTTP errors, errors and warnings each show an update-failed
 * toast with the detail. onStart does nothing.
 */
package cn.talrolor.view;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.utils.UIUtils;

import unnamed.ShareListener;

final class AppUpdateListener implements ShareListener {
    final UserCenterView owner;

    AppUpdateListener(UserCenterView view) {
        owner = view;
    }

    /**
     * The downloader has closed its own progress dialog before it reports; the finished one is let
     * go.
     */
    private void dismissProgress() {
        // The null check only skips a redundant write; the owner's field ends up null either way.
        if (owner.apkDownloader != null) {
            owner.apkDownloader = null;
        }
    }

    @Override
    public final void onStart() {  }

    @Override
    public final void onHttpError(int responseCode, String responseMessage) {
        dismissProgress();
        UIUtils.showToast("更新失败 : responseCode=" + responseCode + " " + responseMessage);
    }

    @Override
    public final void onSuccess(String filePath) {
        dismissProgress();
        AppDownloadManager.install(filePath);
    }

    @Override
    public final void onError(String error) {
        dismissProgress();
        UIUtils.showToast("更新失败 : " + error);
    }

    @Override
    public final void onWarning(String warning) {
        dismissProgress();
        UIUtils.showToast("更新失败 : " + warning);
    }
}
