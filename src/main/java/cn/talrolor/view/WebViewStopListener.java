/*
 * On click, moves the owning ZQBWebView back one entry in its history.
 */
package cn.talrolor.view;

import android.view.View;

final class WebViewStopListener implements View.OnClickListener {
	final ZQBWebView webView;
	
	WebViewStopListener(ZQBWebView view) {
		this.webView = view;
	}
	
	@Override
    public final void onClick(View v) {
        this.webView.goBack();
    }
}
