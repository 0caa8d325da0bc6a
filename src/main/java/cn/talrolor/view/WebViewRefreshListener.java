/*
 * Reloads the current page of the owning ZQBWebView whenever the attached view is clicked.
 */
package cn.talrolor.view;

import android.view.View;

final class WebViewRefreshListener implements View.OnClickListener {
	final ZQBWebView webView;
	
	WebViewRefreshListener(ZQBWebView view) {
		this.webView = view;
	}
	
	@Override
    public final void onClick(View v) {
        this.webView.reload();
    }
}
