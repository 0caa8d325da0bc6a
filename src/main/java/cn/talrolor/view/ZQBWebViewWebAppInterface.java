/*
 * Bridge that init exposes to page scripts; its recharge call starts DepositActivity from the web
 * view's activity.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import cn.eltelio.shop.DepositActivity;

class ZQBWebViewWebAppInterface {

	final ZQBWebView this$0;

	ZQBWebViewWebAppInterface(final ZQBWebView addJsInterface) {
		this$0 = addJsInterface;
	}

	@JavascriptInterface
	public void recharge() {
		this$0.activity.startActivity(new Intent(this$0.activity, DepositActivity.class));
	}
}
