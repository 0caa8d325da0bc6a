/*
 * Reports page loading to ZQBWebView. A link navigation sets its load state to 0, an error sets 2
 * and puts the error code and description in its title, and a finished page sets 1.
 */
package cn.talrolor.view;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xd.sdk.utils.L;

final class ZQBWebViewClient extends WebViewClient {
	final ZQBWebView webView;
	
	ZQBWebViewClient(ZQBWebView view) {
		super();
		this.webView = view;
	}
	
	@Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        L.i(url);
        ZQBWebView.updateLoadState(this.webView, 0);
        // The base result is false, so WebView still loads the URL itself after the state is
        // reset.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
            String host, String realm) {
        // The base WebViewClient implementation cancels the authentication request, so no
        // credentials are ever supplied here.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        L.i("onReceivedHttpAuthRequest");
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        L.i("onReceivedError " + failingUrl);
        L.i("onReceivedError errorCode=" + errorCode + " description" + description + " failingUrl=" + failingUrl);
        ZQBWebView.updateLoadState(this.webView, 2);
        ZQBWebView.showTitle(this.webView, "code:" + errorCode + " " + description);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        L.i("onPageFinished " + url);
        // A finished page reports state 1; after an error ZQBWebView keeps the page failed.
        ZQBWebView.updateLoadState(this.webView, 1);
    }
}
