/*
 * Web page on ApiClient.interactiveUrl, loaded with posted data right in its constructor, whose
 * page scripts get a share dialog through the Android bridge.
 */
package cn.talrolor.view;

import android.app.Activity;

import unnamed.ApiClient;

/**
 * 玩家互动广场界面WEB扩展
 * 
 */
public final class ActiveWebView extends ZQBWebView {

	public ActiveWebView(Activity context) {
		super(context, "玩家互动广场", ApiClient.interactiveUrl(), true);
		resetOrientation();
		init();//启动初始化
		// Added after init because addJsInterface does nothing until init has created the WebView.
		addJsInterface(new ActiveWebViewWebAppInterface(this), "Android");
	}
	
}
