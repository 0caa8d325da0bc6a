/*
 * Reports load progress of a LockWebView to its host. Starting a navigation sets state 0, a
 * finished page sets state 1, and an error sets state 2 and shows the host's error page with the
 * error description. URLs with one particular scheme are swallowed so the view never loads them.
 */
package cn.talrolor.view;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xd.sdk.utils.L;

final class PageWebViewClient extends WebViewClient {
	// 外层对象
	final LockWebView host;
	
	// 构造函数
	PageWebViewClient(LockWebView instance) {
		host = instance;
	}
	
	/**
	 * 页面加载完毕
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		L.i("onPageFinished " + url);
		host.updateLoadState(1);
	}

	/**
	 * 网页错误
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		L.i("onReceivedError " + failingUrl);
		L.i("onReceivedError errorCode=" + errorCode + " description" + description + " failingUrl=" + failingUrl);
		host.updateLoadState(2);
		host.showErrorPage(description);
	}

	/**
	 * 网页需要登录
	 */
	@Override
	public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
		L.i("onReceivedHttpAuthRequest");
	}

	/**
	 * 即将打开新的页面
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		L.i(url);
		// For the swallowed scheme the load state is left unchanged, and returning true stops the
		// WebView from loading that URL.
		boolean hijack = false;
		
		// 劫持天猫打开模式
		if (url.toLowerCase().startsWith("tmall://")) {
			hijack = true;
		} else {
			host.updateLoadState(0);
			hijack = super.shouldOverrideUrlLoading(view, url);
		}

		// 返回结果
		return hijack;
	}
}
