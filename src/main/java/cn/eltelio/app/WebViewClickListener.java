/*
 * Back handler for a web view page, using the view captured at construction.
 */
package cn.eltelio.app;

import android.view.View;

import cn.talrolor.view.ZQBWebView;

final class WebViewClickListener implements View.OnClickListener {

    WebViewClickListener(MainActivity mainActivity, ZQBWebView webView) {
        this.activity = mainActivity;
        this.view = webView;
    }

    final MainActivity activity;
    private final ZQBWebView view;

    @Override
    public final void onClick(View view) {
        // The onClick parameter hides the field, so this.view is the stored web view. When goBack
        // returns false the page is removed from the activity; when it returns true the page stays
        // open.
        if (!this.view.goBack()) {
            activity.removeChildPage(this.view);
        }
    }
}
