/*
 * Layout around an Android WebView with its own title bar, back button and right button. Construct
 * it, call the setters (disableTitleBar, setLeftClickListener, showMoneyBar, setLoadListener),
 * then call init. init inflates the page, wires the clients and settings, and loads the URL,
 * either by POST with signed encrypted data or by GET. The static updateLoadState and showTitle
 * accessors let other classes in the package drive loadState and the title. Most methods do
 * nothing while webView is null, which is the case before init and after onRetry releases
 * everything.
 */
package cn.talrolor.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.utils.L;

import unnamed.ApiClient;

/**
 * web浏览器
 * 
 */
public class ZQBWebView extends LinearLayout implements cn.eltelio.app.ActionCallback {

	protected Activity activity;
	String title;
	private String url;
	private boolean postWithData; // 是否post数据
	private boolean sensorOrientation; // 是否感应方向
	private WebView webView; // web视图
	private WebViewClient webViewClient; // web客户端
	private TextView titleView; // 标题
	private ImageButton backButton; // 返回按钮
	private ImageButton rightButton; // 右按钮
	private View.OnClickListener leftClickListener; // 左按钮动作
	private View.OnClickListener rightClickListener; // 右按钮动作
	private int rightIconRes; // 右按钮图标
	/**
	 * Set by init so the first finish or failure clears history, making the loaded URL the start
	 * of back navigation.
	 */
	private boolean clearHistoryPending; // 清除历史记录命令是否挂起
	/**
	 * Set when reload or goBack leaves a page that has an inflated title view; the next finish
	 * removes that view as the WebView's last child.
	 */
	private boolean reloadPending; // 加载完毕后是否移除标题视图
	/**
	 * True once showTitle has inflated a title view into the WebView; a finish reported while it
	 * is true is recorded as a failure.
	 */
	private boolean titleBarShown; // web视图中的标题视图是否显示
	private boolean titleBarEnabled; // 标题栏是否显示
	private boolean moneyVisible; // 是否显示用户资金信息
	private PageStateCallback loadListener; // 每次加载完毕后执行的回调
	/**
	 * Starts at 0, so isLoading is already true before init.
	 */
	private int loadState; // 最近的加载状态：0 加载中，1 完毕，2 失败

	/**
	 * 重载默认右按钮
	 */
	private View.OnClickListener defaultRightListener = new WebViewRefreshListener(this);

	/**
	 * @param context
	 * @param title
	 * @param url
	 * @param postWithData
	 */
	public ZQBWebView(Activity context, String title, String url, boolean postWithData) {
		super(context);

		this.titleBarEnabled = true;
		this.sensorOrientation = false;
		this.activity = context;
		this.title = title;
		this.url = url;
		this.postWithData = postWithData;
	}

	/**
	 * 加载完毕后处理，显示标题与回退按钮
	 * 
	 * @param state
	 */
	private void updateLoadState(int state) {
		// State 0 means loading, 1 finished and 2 failed; other values are ignored. The whole call
		// is skipped before init and after onRetry. A failed page still finishes: while its
		// failure title is shown, the load stays failed.
		L.i("state=" + state);
		if (webView != null) {
			loadState = state == 1 && titleBarShown ? 2 : state;
			switch (state) {
			case 0:
				titleView.setText("加载中...");
				backButton.setVisibility(View.INVISIBLE);
				break;

			case 1:
				if (!this.titleBarShown) {
					titleView.setText(this.title);
					webView.setClickable(true);
					// Reached only on a finish with no title view; a failed first load clears
					// history in case 2 instead.
					if (clearHistoryPending) {
						webView.clearHistory();
						clearHistoryPending = false;
						L.i("loadIndex " + webView.canGoBack() + " " + webView.canGoForward());
					}
				}
				// With a custom left action the back button stays visible for it; otherwise it
				// shows only when there is history.
				if (leftClickListener == null) {
					backButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
				} else {
					backButton.setVisibility(View.VISIBLE);
				}
				if (reloadPending) {
					// 移除之前加入的标题视图
					reloadPending = false;
					// The title view was attached last to the WebView, so index getChildCount() -
					// 1 is that view.
					webView.removeViewAt(webView.getChildCount() - 1);
				}
				// 重新获得焦点
				webView.requestFocus();
				if (loadListener != null) {
					// Runs after every finished load, including those after reload or goBack.
					loadListener.execute();
				}
				break;

			case  2:
				if (clearHistoryPending) {
					webView.clearHistory();
					clearHistoryPending = false;
				}
				titleView.setText("加载失败");
				// Case 1 makes the page clickable again only when no title view is shown.
				webView.setClickable(false);
				break;
			default:
				break;
			}
		}
	}

	static void updateLoadState(ZQBWebView view, int state) {
		view.updateLoadState(state);
	}

	static void showTitle(ZQBWebView view, String title) {
		view.showTitle(title);
	}

	/**
	 * 显示标题
	 * 
	 * @param title
	 */
	private void showTitle(String title) {
		if (webView != null) {
			titleBarShown = true;
			// Attaching to the WebView puts the title view last among its children, which is the
			// index that a later finish and init remove.
			LayoutInflater.from(activity).inflate(R.layout.dialog_webview_titlebar, webView, true);
			((TextView) webView.findViewById(R.id.title)).setText(title);
			webView.setHorizontalScrollBarEnabled(false);
		}
	}

	@Override
	public final void onCancel() {

	}

	@Override
	public final void onConfirm() {

	}

	public final void setLeftClickListener(View.OnClickListener listener) {
		this.leftClickListener = listener;
	}

	public final void setLoadListener(PageStateCallback callback) {
		this.loadListener = callback;
	}

	public final void addJsInterface(Object object, String name) {
		if (webView != null) {
			webView.addJavascriptInterface(object, name);
		}
	}

	/**
	 * 关闭并释放web视图
	 */
	@Override
	public final void onRetry() {
		L.w("webview finish");
		// Runs before activity is nulled below, since this step and the next two use it.
		ApiClient.postUserCredit(new WebViewSilentCallback(this, activity));
		((MainActivity) activity).setTabBarVisible(true);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		if (webView != null) {
			// Loading is stopped and the WebView detached from its parent before destroy, which
			// expects the view to be out of the view system.
			webView.stopLoading();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}

		activity = null;
		webView = null;
		webViewClient = null;
		titleView = null;
		backButton = null;
		leftClickListener = null;
		title = null;
		url = null;
	}

	public final void showMoneyBar() {
		if (webView != null) {
			((MainActivity) activity).setTabBarVisible(true);
		}
		// Before init only the flag is set; init and onVisibilityChanged pass it to
		// setTabBarVisible.
		moneyVisible = true;
	}

	/**
	 * 关闭屏幕方向感应
	 */
	public final void resetOrientation() {
		this.sensorOrientation = false;
	}

	public final void reload() {
		if (webView != null) {
			// Moves the title view's removal to the next finish through reloadPending.
			if (titleBarShown) {
				titleBarShown = false;
				reloadPending = true;
			}
			webView.reload();
		}
	}

	public final String getPageTitle() {
		// With no WebView the title is an empty string.
		return webView == null ? "" : webView.getTitle();
	}

	public final boolean isLoading() {
		return loadState == 0;
	}

	/**
	 * True while the last load has failed.
	 */
	public final boolean getLoadError() {
		return loadState == 2;
	}

	public final boolean canGoBack() {
		if (webView != null) {
			return webView.canGoBack();
		} else {
			return false;
		}
	}

	/**
	 * 回退处理
	 * 
	 * @return
	 */
	public final boolean goBack() {
		boolean back = false;
		// Reads webView without a null check, so it needs init to have run and onRetry not to
		// have.
		if (webView.canGoBack()) {
			webView.goBack();
			if (leftClickListener == null) {
				backButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.INVISIBLE);
			}
			back = true;
			// Leaving a page that has a title view schedules that view's removal for the next
			// finish.
			if (titleBarShown) {
				titleBarShown = false;
				reloadPending = true;
			}
		}
		return back;
	}

	/**
	 * 初始化
	 */
	public final void init() {
		
		L.i("webview init");
		((MainActivity) activity).setTabBarVisible(moneyVisible);

		// attachToRoot true adds the page layout as children of this view, so the findViewById
		// calls below search it.
		LayoutInflater.from(activity).inflate(R.layout.dialog_webview_page, this, true);
		L.i("LayoutInflater inflate");

		if (sensorOrientation) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		if (!titleBarEnabled) {
			findViewById(R.id.app_bar).setVisibility(View.GONE);
		}
		titleView = (TextView) findViewById(R.id.app_title_1); // 标题
		backButton = (ImageButton) findViewById(R.id.btn_back); // 左按钮
		// Settings made before init decide the buttons: the left listener or, when none, a
		// WebViewStopListener; and the right listener only together with a nonzero icon.
		backButton.setVisibility(leftClickListener == null ? View.INVISIBLE : View.VISIBLE);
		rightButton = (ImageButton) findViewById(R.id.btn_full); // 右按钮

		if (rightClickListener == null) {
			rightButton.setImageResource(R.drawable.top_share);
			rightButton.setOnClickListener(defaultRightListener);
		} else if (rightIconRes != 0) {
			rightButton.setImageResource(rightIconRes);
			rightButton.setOnClickListener(rightClickListener);
		}

		if (leftClickListener != null) {
			backButton.setOnClickListener(leftClickListener);
		} else {
			backButton.setOnClickListener(new WebViewStopListener(this));
		}

		webView = (WebView) findViewById(R.id.web_html); // webview控件
		webViewClient = new ZQBWebViewClient(this); // 客户端
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new ZQBWebChromeClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// On API 19 and up, cached content is used when present and the network otherwise.
		if (Build.VERSION.SDK_INT >= 19) {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		// Page scripts get the recharge call through this bridge.
		addJsInterface(new ZQBWebViewWebAppInterface(this), "Android");
		// 删除标题视图
		if (titleBarShown) {
			// A title view left by an earlier showTitle is removed before loading again.
			webView.removeViewAt(webView.getChildCount() - 1);
		}
		// 准备初始化命令
		clearHistoryPending = true;
		// The flags are reset before updateLoadState(0), which shows the loading title and hides
		// back.
		reloadPending = false;

		titleBarShown = false;
		// 刷新
		updateLoadState(0);
		// 加载地址
		try {
			if (postWithData) {
				// The body is "data=" followed by the encrypted signed base params, posted as
				// UTF-8 bytes.
				String data = "data=" + ApiClient.encryptData(RequestParams2.buildSignedBaseParams());
				webView.postUrl(this.url, data.getBytes("UTF-8"));
			} else {
				webView.loadUrl(this.url);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or sending the request counts as a failure, and a
			// failure title is drawn into the WebView.
			updateLoadState(2);
			showTitle("页面加载失败");
		}
	}

	/**
	 * 去标题
	 */
	public final void disableTitleBar() {
		this.titleBarEnabled = false;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// Each time this view itself becomes visible, it reapplies tab-bar visibility and, if
		// enabled, sensor orientation.
		if (changedView == this && visibility == View.VISIBLE) {
			L.i(getPageTitle() + " onVisibilityChanged");
			((MainActivity) activity).setTabBarVisible(moneyVisible);
			if (sensorOrientation) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}

		}
	}

}
