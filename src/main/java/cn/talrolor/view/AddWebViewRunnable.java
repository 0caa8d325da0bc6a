/*
 * Runnable that initializes a ZQBWebView and attaches it to its UserCenterView; if either step
 * throws, it prints the trace, calls the web view's onRetry and shows a load-failed toast.
 */
package cn.talrolor.view;

import com.xd.sdk.utils.UIUtils;

final class AddWebViewRunnable implements Runnable {
    final UserCenterView owner;

    private final ZQBWebView webView;

    AddWebViewRunnable(UserCenterView view, ZQBWebView iView) {
        owner = view;
        webView = iView;
    }

    @Override
    public final void run() {
        try {
            webView.init();
            owner.addView(webView);
        } catch (Exception e) {
            e.printStackTrace();
            webView.onRetry();
            UIUtils.showToast("加载失败，请重试！");
        }
    }
}
