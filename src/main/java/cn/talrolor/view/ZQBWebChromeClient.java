/*
 * Connects WebView page events to ZQBWebView. JavaScript alerts become a centred custom toast
 * instead of a dialog, and page titles are stored in ZQBWebView.title. Load progress drives the
 * progressBar view, which hides at 100 and reappears on the next partial value.
 */
package cn.talrolor.view;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.eltelio.app.R;

import com.xd.sdk.utils.L;

final class ZQBWebChromeClient extends WebChromeClient {
	final ZQBWebView webView;
	
	ZQBWebChromeClient(ZQBWebView view) {
		super();
		this.webView = view;
	}

	@Override
    public final boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        // An empty message or a missing activity skips the toast, but the alert is still confirmed
        // below.
        if (this.webView.activity != null && !TextUtils.isEmpty(message)) {
            Toast toast = Toast.makeText(this.webView.activity, message, Toast.LENGTH_SHORT);
            toast.setGravity(17, 0, 0);
            // Text toasts have no view of their own here, so the centred one is built.
            TextView toastView = new TextView(this.webView.activity);
            toastView.setText(message);
            toastView.setBackgroundResource(R.drawable.toast_background);
            toast.setView(toastView);
            toast.show();
        }
        // The alert is handled here, so the page must always be released.
        result.confirm();
        // Returning true tells WebView that this client handled the alert, so no default alert
        // dialog appears.
        return true;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.webView.title = title;
        L.i("title=" + title);
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        ProgressBar bar = (ProgressBar) this.webView.findViewById(R.id.progressBar);
        // For example, a progress of 40 after a finished load makes the hidden bar visible again
        // at 40.
        if (progress == 100) {
            bar.setVisibility(View.GONE);
        } else {
            if (bar.getVisibility() == View.GONE) {
                bar.setVisibility(View.VISIBLE);
            }
            bar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }
}
