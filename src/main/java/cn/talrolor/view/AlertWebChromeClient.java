/*
 * Shows each page alert of the host web view as a centred toast instead of a dialog, then confirms
 * the alert so page scripts continue.
 */
package cn.talrolor.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.eltelio.app.R;

final class AlertWebChromeClient extends WebChromeClient {
	final LockWebView host;

	AlertWebChromeClient(LockWebView view) {
		host = view;
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result)  
    {  
		// A null or empty message shows no toast, but the alert is still confirmed below.
		if(!TextUtils.isEmpty(message)) {
	        Toast toast = Toast.makeText(host.context, message, Toast.LENGTH_SHORT);  
	        toast.setGravity(Gravity.CENTER, 0, 0);  
	        // Text toasts have no view of their own here, so the centred one is built.
	        TextView toastView = new TextView(host.context);
	        toastView.setText(message);
	        toastView.setBackgroundResource(R.color.box_title_bg);//设置toast背景  
	        toast.setView(toastView);  
	        toast.show();
		}
		result.confirm();//这里必须调用confirm(),否则页面会变成死页面(即黑屏).拒绝alert提示框
  
        // Returning true tells WebView the alert has been handled, so it does not also show its
        // own dialog.
        return true;  
    }  
}
