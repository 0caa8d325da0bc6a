/*
 * Builds a self-contained browser panel: a title bar with optional back and close buttons, a
 * WebView, and a toolbar for history back, home, reload and opening the page in a browser.
 * loadPage starts a GET, or a POST with signed and encrypted parameters. updateLoadState then
 * drives the title, the progress bar through WebViewStateHandler, one-time history clearing and
 * error cleanup. Errors appear as an overlay inflated into the WebView as its last child, and
 * three flags decide when that overlay is removed.
 */
package cn.talrolor.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.sdk.utils.L;

import unnamed.AppUtils;
import unnamed.ApiClient;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;

public final class LockWebView extends LinearLayout
    implements View.OnClickListener
{
    public LockWebView(Context context, android.view.View.OnClickListener homeListener,
        android.view.View.OnClickListener backListener,
        android.view.View.OnClickListener closeListener)
    {
        super(context);
        this.handler = new WebViewStateHandler(this);
        this.context = context;
        this.backListener = backListener;
        this.homeListener = homeListener;
        this.closeListener = closeListener;
        // Any failure during inflation or setup is only printed, which is why later methods check
        // webView and titleView for null.
        try
        {
            LayoutInflater layoutinflater;
            L.i("lock_webview init");
            layoutinflater = LayoutInflater.from(this.context);
            layoutinflater.inflate(R.layout.lock_webview, this, true);
            L.i("LayoutInflater inflate");
            titleView = (TextView)findViewById(R.id.webViewTitle);
            backButton = (ImageButton)findViewById(R.id.webBackButton);
            closeButton = (ImageButton)findViewById(R.id.closeButton);
            webView = (WebView)findViewById(R.id.lockWebView);
            // A null close or back listener hides that button instead of leaving a control with no
            // action.
            if(this.closeListener == null)
            {
                closeButton.setVisibility(View.GONE);
            } else
            {
                closeButton.setOnClickListener(this.closeListener);
            }
            if(backListener != null)
            {
                backButton.setOnClickListener(this.backListener);
            } else
            {
                backButton.setVisibility(View.GONE);
            }
            goBackButton = (ImageButton)findViewById(R.id.goBackButton);
            // Starts disabled because a fresh WebView has no history; state 1 of updateLoadState
            // sets it from canGoBack.
            goBackButton.setEnabled(false);
            homeButton = (ImageButton)findViewById(R.id.homeButton);
            refreshButton = (ImageButton)findViewById(R.id.refreshButton);
            openInBrowserButton = (ImageButton)findViewById(R.id.openInBrowserButton);
            goBackButton.setOnClickListener(this);
            homeButton.setOnClickListener(this);
            refreshButton.setOnClickListener(this);
            openInBrowserButton.setOnClickListener(this);
            webViewClient = new PageWebViewClient(this);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new AlertWebChromeClient(this));
            WebSettings websettings = webView.getSettings();
            websettings.setJavaScriptEnabled(true);
            websettings.setJavaScriptCanOpenWindowsAutomatically(true);
            websettings.setLoadWithOverviewMode(true);
            websettings.setUseWideViewPort(true);
            websettings.setDatabaseEnabled(true);
            websettings.setDomStorageEnabled(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * loadPage uses 0 when a load starts and 2 when it fails; 1 does the finish work. Any other
     * value is ignored, and so is every call once webView is null.
     */
    void updateLoadState(int state)
    {
        if(webView != null)
        {
            switch(state)
            {
            case 0: 
                if(titleView != null)
                    titleView.setText("\u52A0\u8F7D\u4E2D...");
                handler.sendEmptyMessage(0);
                break;

            case 1: 
                // While the error overlay is up, the failure title and the non-clickable state are
                // kept.
                if(!showingError)
                {
                    if(titleView != null)
                        titleView.setText(currentTitle);
                    webView.setClickable(true);
                    // History is cleared once after loadPage, so back navigation cannot return to
                    // the page loaded before; clearing the flag makes later finishes skip this.
                    if(needClearHistory)
                    {
                        webView.clearHistory();
                        needClearHistory = false;
                        L.i((new StringBuilder("loadIndex ")).append(webView.canGoBack()).append(" ").append(webView.canGoForward()).toString());
                    }
                }
                // Read after the possible clearHistory so the button matches the trimmed history.
                goBackButton.setEnabled(webView.canGoBack());
                // Set by the back and refresh buttons. showErrorPage appended the overlay as the
                // last child, so removing the last child drops it.
                if(needRemoveErrorView)
                {
                    needRemoveErrorView = false;
                    webView.removeViewAt(webView.getChildCount() - 1);
                }
                // Drops any pending message 1, then posts 2, which hides the progress bar.
                if(handler.hasMessages(1))
                    handler.removeMessages(1);
                handler.sendEmptyMessage(2);
                webView.requestFocus();
                break;

            case 2: 
                // The flag is consumed on failure too, so the one-time history clear does not
                // carry over to a later finish.
                if(needClearHistory)
                {
                    webView.clearHistory();
                    needClearHistory = false;
                }
                if(titleView != null)
                    titleView.setText("\u52A0\u8F7D\u5931\u8D25");
                // The WebView stays unclickable until a finish outside the error state makes it
                // clickable again.
                webView.setClickable(false);
                break;
            }
        }
    }

    /**
     * Inflates the error layout into the WebView itself, appending it as the last child, and sets
     * its message. showingError marks that this overlay must be removed before the next load, or
     * after back or refresh.
     */
    void showErrorPage(String message)
    {
        if(webView != null)
        {
            showingError = true;
            LayoutInflater layoutinflater = LayoutInflater.from(context);
            layoutinflater.inflate(R.layout.layout_webview_error, webView, true);
            ((TextView)webView.findViewById(R.id.errorMessageText)).setText(message);
            webView.setHorizontalScrollBarEnabled(false);
        }
    }

    /**
     * Stops loading, detaches the WebView from its parent, removes its children including any
     * error overlay, destroys it, and then clears the references.
     */
    public final void release()
    {
        if(webView != null)
        {
            webView.stopLoading();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        webView = null;
        webViewClient = null;
        titleView = null;
        backButton = null;
        currentTitle = null;
        currentUrl = null;
        backListener = null;
        context = null;
    }

    /**
     * Records title and url, removes a leftover error overlay, resets the flags and enters state
     * 0. It then issues a POST when post is true and a GET otherwise.
     */
    public final void loadPage(String title, String url, boolean post)
    {
        currentTitle = title;
        currentUrl = url;
        L.i((new StringBuilder("url=")).append(url).toString());
        if(titleView != null)
            titleView.setText(title);
        // Either flag means the overlay is still attached as the last child, so it is removed
        // before the new load.
        if((showingError || needRemoveErrorView) && webView != null)
            webView.removeViewAt(webView.getChildCount() - 1);
        // Arms the one-time history clear for this load's finish or failure.
        needClearHistory = true;
        needRemoveErrorView = false;
        showingError = false;
        updateLoadState(0);
        try
        {
            if(post)
            {
                // The POST body is a form field named data holding the encrypted signed base
                // parameters, encoded as UTF-8.
                byte postData[] = (new StringBuilder("data=")).append(ApiClient.encryptData(RequestParams2.buildSignedBaseParams())).toString().getBytes("UTF-8");
                webView.postUrl(currentUrl, postData);
            } else
            {
                webView.loadUrl(currentUrl);
            }
        }
        catch(Exception exception)
        {
            // Any exception, including a failed encryption or encoding, moves to the failure state
            // and shows the error overlay.
            exception.printStackTrace();
            updateLoadState(2);
            showErrorPage("\u9875\u9762\u52A0\u8F7D\u5931\u8D25");
        }
    }

    /**
     * Shows or hides the right bar layout and sets its listener either way; nothing happens if the
     * layout has no such view.
     */
    public final void setRightButton(boolean visible, android.view.View.OnClickListener listener)
    {
        View view = findViewById(R.id.rightBarLayout);
        if(view != null)
        {
            int visibility;
            if(visible)
                visibility = View.VISIBLE;
            else
                visibility = View.GONE;
            view.setVisibility(visibility);
            view.setOnClickListener(listener);
        }
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.goBackButton: 
            // After goBack the button stays enabled only if more history remains. An error overlay
            // is marked for removal when the previous page finishes.
            if(webView.canGoBack())
            {
                webView.goBack();
                android.widget.ImageButton button = goBackButton;
                boolean canGoBack = webView.canGoBack();
                boolean enabled = false;
                if(canGoBack)
                    enabled = true;
                button.setEnabled(enabled);
                if(showingError)
                {
                    showingError = false;
                    needRemoveErrorView = true;
                }
            }
            break;

        case R.id.homeButton: 
            if(homeListener != null)
                homeListener.onClick(view);
            break;

        // Uses the same overlay handoff as back: showingError is cleared and needRemoveErrorView
        // is set, so state 1 removes the overlay.
        case R.id.refreshButton: 
            if(webView != null)
            {
                if(showingError)
                {
                    showingError = false;
                    needRemoveErrorView = true;
                }
                webView.reload();
            }
            break;

        case R.id.openInBrowserButton: 
            AppUtils.openInBrowser(context, currentUrl);
            break;

        default:
            break;
        }
    }

    /**
     * Set by loadPage and cleared by the first finish or failure of that load.
     */
    private boolean needClearHistory;
    /**
     * True when an error overlay is still attached but is due for removal at the next finish or
     * load.
     */
    private boolean needRemoveErrorView;
    /**
     * True while the error overlay is shown; it keeps the failure title and the non-clickable
     * state in place.
     */
    private boolean showingError;
    Context context;
    private String currentTitle;
    private String currentUrl;
    private Handler handler;
    private android.view.View.OnClickListener backListener;
    private android.view.View.OnClickListener homeListener;
    private android.view.View.OnClickListener closeListener;
    private WebViewClient webViewClient;
    private TextView titleView;
    private ImageButton backButton;
    private ImageButton closeButton;
    private ImageButton goBackButton;
    private ImageButton homeButton;
    private ImageButton refreshButton;
    private ImageButton openInBrowserButton;
    private WebView webView;
}
