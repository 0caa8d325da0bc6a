/*
 * Home screen holding a ViewPager of four tabs (home list, newbie tasks, a web page, game list)
 * under one title bar with a sliding indicator. Tab clicks and swipes both lead to onPageSelected,
 * which animates the indicator, recolors the tab labels, sets the title and the right and back
 * buttons for that page, and calls createPage. createPage builds each page lazily once and
 * refreshes it on each selection. The web page is kept in webView, which stays null if its init
 * throws. currentPage is the state shared by selection, onConfirm and the indicator animation.
 */
package cn.talrolor.view;

import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;

import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiClient;

/**
 * 首页容器，包含四个项卡
 * 
 */
@SuppressWarnings("deprecation")
public class HomeView extends LinearLayout implements OnPageChangeListener, View.OnClickListener {

	MainActivity activity;

	View indicator; // 滚动条
	/**
	 * onPageSelected animates only while this is not -1, and subtracts it from each tab's screen x
	 * to get the indicator's translation.
	 */
	int indicatorOffset; // 滚动条对齐图标偏移
	int currentPage; // 当前page
	/**
	 * refreshLayout posts the cursor task only while this is 0.
	 */
	int layoutState; // 布局状态，为0时刷新滚动条位置
	private ViewPager viewPager; // 翻页控件
	private HomePageView homeTab; // 首页
	private HomePageView gameTab; // 游戏
	private TaskRewardView newbieView; // 新手任务
	/**
	 * Null until tab 2 is first built, and reset to null if its init fails; onPageSelected checks
	 * it before use.
	 */
	ZQBWebView webView; // 玩家互动广场

	// 顶页文字ID
	int[] tabTextIds;
	// 项卡未选中图标
	private int[] tabIcons;
	// 项卡选中图标
	private int[] tabIconsSelected;

	private View.OnClickListener homeClickListener; // 首页、游戏右按钮动作
	private View.OnClickListener newbieClickListener; // 新手任务右按钮动作
	private View.OnClickListener webClickListener; // 玩家互动广场右按钮动作
	/**
	 * Made together with the web page; the back button gets it only when the page can go back.
	 */
	View.OnClickListener webBackListener; // 玩家互动广场回退动作

	/**
	 * Inflates the title bar, the four tabs and their pager, and shows the home list.
	 */
	public HomeView(MainActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.home, this, true);
		// All four arrays are indexed by tab position 0 to 3, matching the pager positions and the
		// switch cases in createPage and onPageSelected.
		tabTextIds = new int[] {R.id.head_recommend, R.id.head_task, R.id.head_active, R.id.head_game};
		tabIcons = new int[] {R.drawable.tab_normal, R.drawable.tab_normal, R.drawable.tab_normal, R.drawable.tab_normal};
		tabIconsSelected = new int[] {R.drawable.tab_selected, R.drawable.tab_selected, R.drawable.tab_selected,
				R.drawable.tab_selected};
		// Only these two right-button listeners exist up front; the web page's listeners are made
		// in createPage once it exists.
		homeClickListener = new HomeTitleClickListener(this, 0);
		newbieClickListener = new HomeTitleClickListener(this, 1);
		indicator = findViewById(R.id.cursorView);
		for (int i = 0; i < tabTextIds.length; i++) {
			View tab = findViewById(tabTextIds[i]);
			// The tag is the tab position that onClick reads back.
			tab.setTag(i);
			tab.setOnClickListener(this);
		}
		viewPager = (ViewPager) findViewById(R.id.home_pager);
		viewPager.setAdapter(new HomePagerAdapter(this));
		viewPager.setOnPageChangeListener(this);
		// currentPage is still 0 here, so the indicator animation is skipped and only tab 0's
		// title, buttons and page are set up.
		onPageSelected(0);
	}

	/**
	 * Static entry to the private createPage.
	 */
	static View createPage(HomeView view, int position) {
		return view.createPage(position);
	}

	/**
	 * The web tab's title: the page's own, or the failure text while its last load failed.
	 */
	static void showWebError(HomeView view, boolean error) {
		view.setTitleText(error ? "加载失败" : view.webView.getPageTitle());
	}

	/**
	 * Synchronized on this view. The list and task pages are created once and refreshed on every
	 * call (loadData or loadNextPage). Position 0 and any value outside 1 to 3 fall to the home
	 * list.
	 */
	private synchronized View createPage(int position) {
		// 返回视图
		View view;
		switch (position) {
		case 1:
			// 新手任务
			if (newbieView == null) {
				newbieView = new TaskRewardView(activity);
			}
			newbieView.loadData();
			view = newbieView;
			break;

		case 2:
			// 创建webview
			if (webView == null && webView == null) {
				// Configured before init, because init reads the title-bar, orientation and
				// left-listener settings.
				webView = new ZQBWebView(activity, "玩家互动广场", ApiClient.interactiveUrl(), true);
				webView.showMoneyBar(); // 显示资金列表
				webView.disableTitleBar(); // 去掉标题栏
				webView.resetOrientation(); // 不感应屏幕方向
				webView.setLeftClickListener(new HomeClickListener(this));
				webView.setLoadListener(new ButtonStateCallback(this));
				webClickListener = new WebViewRefreshListener(webView);
				webBackListener = new WebViewStopListener(webView);
				// 初始化
				try {
					// init inflates the page and starts loading; addJsInterface has to follow it,
					// since it does nothing before the WebView exists.
					webView.init();
					webView.addJsInterface(new HomeViewWebAppInterface(HomeView.this), "Android");
				} catch (Exception e) {
					e.printStackTrace();
					// 初始失败
					webView.onRetry();
					webView = null;
					// show toast
					UIUtils.showToast("加载失败，请重试！");
				}
			}
			// An empty placeholder View stands in for the web page when it is unavailable, so a
			// view is always returned.
			view = webView != null ? webView : new View(activity);
			break;
		case 3:
			if (gameTab == null) {
				String flag = "HomeGame";
				gameTab = new HomePageView(activity, false, flag);
			}
			gameTab.loadNextPage();
			view = gameTab;
			break;
		default:
			if (homeTab == null) {
				String flag = "Home";
				homeTab = new HomePageView(activity, true, flag);
			}
			homeTab.loadNextPage();
			view = homeTab;
			break;
		}

		return view;
	}

	/**
	 * 刷新滚动条位置
	 */
	private void refreshLayout() {
		if (layoutState == 0) {
			// post runs the task later on the UI thread rather than inside this callback.
			post(new CursorPositionTask(this));
		}
	}

	/**
	 * 设置选中项
	 * 
	 * @param index
	 * @param isChecked
	 */
	private void setTabSelected(int index, boolean isChecked) {
		TextView tabText = (TextView) findViewById(tabTextIds[index]);
		// Only the left drawable changes; the same drawables sit at every index.
		tabText.setCompoundDrawablesWithIntrinsicBounds(isChecked ? tabIconsSelected[index] : tabIcons[index], 0, 0, 0);
		if (isChecked) {
			tabText.setTextColor((getResources().getColor(R.color.txt_color_red)));
		} else {
			tabText.setTextColor((getResources().getColor(R.color.txt_color_more)));
		}
	}

	/**
	 * 设置标题栏文字
	 * 
	 * @param text
	 */
	void setTitleText(String text) {
		((TextView) findViewById(R.id.app_title_1)).setText(text);
	}

	/**
	 * Passes onConfirm on to the list page shown (home or game), which re-reads the balance.
	 */
	public void onConfirm() {
		// Only positions 0 and 3 are list pages; for tabs 1 and 2 this does nothing.
		HomePageView page = currentPage == 0 ? homeTab : currentPage == 3 ? gameTab : null;
		if (page != null) {
			page.onConfirm();
		}
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		// setCurrentItem fires onPageSelected only when the page actually changes, so the direct
		// createPage call still refreshes a tab clicked while it is already shown.
		viewPager.setCurrentItem(tag);
		createPage(tag);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// 滚动条对齐与动画
		if (currentPage != position && indicatorOffset != -1) {
			// 滑块移动动画
			View a = findViewById(tabTextIds[currentPage]);
			View b = findViewById(tabTextIds[position]);
			int[] coordinate = new int[2];
			a.getLocationOnScreen(coordinate);
			// Example: tab lefts at 40 and 310 with offset 20 slide the indicator from 20 to 290
			// pixels.
			int x0 = coordinate[0] - indicatorOffset;
			b.getLocationOnScreen(coordinate);
			int x1 = coordinate[0] - indicatorOffset;
			TranslateAnimation ta = new TranslateAnimation(x0, x1, 0, 0);
			// Keeps the indicator drawn at its end position, since the animation alone doesn't
			// move the view.
			ta.setFillAfter(true);
			ta.setDuration(300);

			indicator.startAnimation(ta);
			L.i("showAnim");

		}

		// 文字颜色修改
		setTabSelected(currentPage, false);
		setTabSelected(position, true);
		// Updated after the old tab is cleared and before onConfirm, which reads it to pick the
		// page.
		currentPage = position;
		// The list that comes into view re-reads the balance.
		onConfirm();

		// 标题与动作
		TextView titleView = (TextView) findViewById(R.id.app_title_1);
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		ImageButton rightButton = (ImageButton) findViewById(R.id.btn_full);
		
		switch (position) {
		case 0:
			titleView.setText("首页");
			// 左按钮
			backButton.setVisibility(View.INVISIBLE);
			// 右按钮
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(R.drawable.top_search);
			// Tabs 0 and 3 share homeClickListener for the search button.
			rightButton.setOnClickListener(homeClickListener);
			break;
		case 1:
			titleView.setText("新手任务");
			// 右按钮
			rightButton.setImageResource(R.drawable.top_message);
			rightButton.setOnClickListener(newbieClickListener);
			rightButton.setVisibility(View.VISIBLE);

			backButton.setVisibility(View.INVISIBLE);
			break;
		case 2:
			// On the first selection of tab 2 this is still null, because createPage below builds
			// it only after this switch, so the fallback title shows and both buttons are hidden.
			if (webView != null) {
				titleView.setText(webView.getPageTitle());
				// 右按钮
				rightButton.setImageResource(R.drawable.top_share);
				rightButton.setOnClickListener(webClickListener);
				if (webView.canGoBack()) {
					backButton.setVisibility(View.VISIBLE);
					backButton.setOnClickListener(webBackListener);
				}
			} else {
				titleView.setText("玩家互动广场");
				backButton.setVisibility(View.INVISIBLE);
				rightButton.setVisibility(View.INVISIBLE);
			}
			break;
		case 3:
			titleView.setText("游戏");
			backButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setImageResource(R.drawable.top_search);
			rightButton.setOnClickListener(homeClickListener);
			break;
		}

		// 刷新视图
		createPage(position);
		L.i("onPageSelected " + position);

	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// Reacts only when this view itself becomes visible, not an ancestor, and then restores
		// the tab bar and the portrait lock.
		if (changedView == this && visibility == View.VISIBLE) {
			refreshLayout();
			activity.setTabBarVisible(true);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Gaining focus triggers the same indicator refresh as becoming visible.
		if (hasWindowFocus) {
			refreshLayout();
		}
	}

}
