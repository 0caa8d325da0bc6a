/*
 * A page that lists apps in groups. Construction hides the tab bar and inflates the layout into
 * this view. It then wires the back and search buttons, registers the page and a cancel listener
 * with the main activity, and posts the list request whose callback fills the page. Row taps go to
 * the main activity's task handler, and dialog actions are ignored.
 */
package cn.talrolor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.ItemCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import unnamed.TaskItem2;
import unnamed.ApiClient;

public final class AppListView extends LinearLayout
	implements AdapterView.OnItemClickListener, ActionCallback {
	// 外层对象
	MainActivity activity;
	
	// 布局加载器
	LayoutInflater inflater;
	
	// 应用下载处理器
	ItemCallback downloadListener = new AppDownloadListener(this);
	
	// 构造函数
	public AppListView(MainActivity context) {
		super(context);
		
		// 窗口初始化
		activity = context;
		activity.setTabBarVisible(false);
		
		// 加载布局文件
		inflater = LayoutInflater.from(activity);
		inflater.inflate(R.layout.single_app_list, this, true);

		// 响应单击事件
		Button backButton = (Button)findViewById(R.id.backBtn);
		backButton.setOnClickListener(new BackClickListener2(this));
		
		ImageButton refreshButton = (ImageButton)findViewById(R.id.searchBtn);
		refreshButton.setOnClickListener(new RefreshClickListener(this));

		// 加入窗口管理器
		activity.addChildPage(this);
		// Cancelling the registered dialog removes this page, the same as pressing the back
		// button.
		activity.addDialog(new DialogCancelListener2(this));
		
		// 请求网络数据
		ApiClient.postNecessary(new AppListHttpCallback(this, activity));
	}
	
	/**
	 * 处理列表项点击事件
	 */
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Adapter adapter = adapterView.getAdapter();
		// Each section list has its own adapter, filled with TaskItem2 values by
		// AppListHttpCallback, so the position is local to the tapped list.
		TaskItem2 item = (TaskItem2)adapter.getItem(position);
		MainActivity.instance.handleTaskClick(item);
	}
	
	// 不响应的动作
	@Override public void onCancel() {}
	@Override public void onConfirm() {}
	@Override public void onRetry() {}
}
