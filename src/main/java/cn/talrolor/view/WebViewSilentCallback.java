/*
 * A ConfigHandler for ZQBWebView requests whose empty onFailure override drops network failures
 * without running the base handling.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ConfigHandler;

final class WebViewSilentCallback extends ConfigHandler {
	final ZQBWebView webView;
	
	WebViewSilentCallback(ZQBWebView view, Context context) {
		super(context);
		this.webView = view;
	}
	
	@Override
    public final void onFailure(HttpFailureException errorResponse) {
    }
}
