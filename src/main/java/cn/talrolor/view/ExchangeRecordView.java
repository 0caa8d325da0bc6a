/*
 * A page showing exchange records in a pull-to-refresh list. The constructor hides the tab bar,
 * wires the back and share buttons, attaches the order adapter and listeners, then starts the
 * first load by calling the pull-down handler directly. The HTTP callback writes pageIndex and
 * pageCount and switches pull-up mode, and the refresh listener reads pageIndex to request the
 * next page.
 */
package cn.talrolor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.OrderAdapter;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public final class ExchangeRecordView extends LinearLayout implements ActionCallback {
	// 外层对象
	MainActivity activity;
	
	// 列表视图
	PullToRefreshListView listView;
	OrderAdapter adapter;
	/**
	 * Both stay 0 until the first response arrives, so a pull-up before then requests page 1.
	 */
	int pageIndex, pageCount;

    // 构造函数
	public ExchangeRecordView(MainActivity context) {
		super(context);

		// 初始化
		activity = context;
		activity.setTabBarVisible(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		inflater.inflate(R.layout.yqzq_exchange_record, this);
		
		// 初始化标题
		TextView title = (TextView)findViewById(R.id.top_title);
		title.setText("兑换记录");
		
		// 返回按钮
		ImageButton backButton = (ImageButton)findViewById(R.id.top_back);
		backButton.setOnClickListener(new ExchangeBackClickListener(this));
		
		// 说明按钮
		View helpButton = findViewById(R.id.top_refresh);
		helpButton.setOnClickListener(new ExchangeHelpClickListener(this));
		
		// 初始化列表
		listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
	    // BOTH allows pull-up before any response; the callback narrows the mode to pull-down once
	    // the last page has loaded.
	    listView.setMode(Mode.BOTH);
	    listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
	    listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
	    listView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
	    ExchangeListRefreshListener refreshListener = new ExchangeListRefreshListener(this);
	    listView.setOnRefreshListener(refreshListener);
	    adapter = new OrderAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ExchangeItemClickListener(this));
	    listView.setRefreshing();
	    refreshListener.onPullDownToRefresh(listView);
	}

	@Override public void onCancel() {}
	@Override public void onConfirm() {}
	/**
	 * Retry brings back the tab bar that the constructor hid; cancel and confirm do nothing.
	 */
	@Override public void onRetry() {
		activity.setTabBarVisible(true);
	}
}
