/*
 * A product grid page for one TaskStatus category. The constructor hides the tab bar, titles the
 * page with the category's statusName, and wires the back and share buttons. It then attaches the
 * product adapter and listeners and loads page 0 by calling the pull-down handler directly. The
 * HTTP callback stores pageIndex and pageCount and enables pull-up while more pages remain; the
 * refresh listener reads pageIndex and the category's taskCode to request pages.
 */
package cn.talrolor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.ProductAdapter;
import cn.eltelio.app.R;
import unnamed.TaskStatus;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public final class ProductGridView extends LinearLayout implements ActionCallback {
	// 外层对象
	MainActivity activity;
	
	// 操作分类
	TaskStatus category;
	
	// 列表视图
	PullToRefreshGridView gridView;
	ProductAdapter adapter;
	/**
	 * Both start at 0 and are written only by ProductHttpCallback.
	 */
	int pageIndex, pageCount;
	
	
    // 构造函数
	public ProductGridView(MainActivity context, TaskStatus category) {
		super(context);

		// 初始化
		activity = context;
		this.category = category;
		activity.setTabBarVisible(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		inflater.inflate(R.layout.yqzq_product_exchange, this);
		
		// 初始化标题
		TextView title = (TextView)findViewById(R.id.top_title);
		// The category must be non-null here, or construction fails with a NullPointerException.
		title.setText(this.category.statusName);
		
		// 返回按钮
		ImageButton backButton = (ImageButton)findViewById(R.id.top_back);
		backButton.setOnClickListener(new ProductBackClickListener(this));
		
		// 说明按钮
		View helpButton = findViewById(R.id.top_refresh);
		helpButton.setOnClickListener(new ProductHelpClickListener(this));
		
		// 初始化列表
		gridView = (PullToRefreshGridView)findViewById(R.id.product_grid);
		// Unlike the exchange list, pull-up starts disabled and is turned on only once a response
		// shows more pages.
		gridView.setMode(Mode.PULL_FROM_START);
		gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
		ProductRefreshListener refreshListener = new ProductRefreshListener(this);
		gridView.setOnRefreshListener(refreshListener);
	    adapter = new ProductAdapter(activity);
	    gridView.setAdapter(adapter);
	    gridView.setOnItemClickListener(new ProductItemClickListener(this));
	    gridView.setRefreshing();
	    refreshListener.onPullDownToRefresh(gridView);
	}

	@Override public void onCancel() {}
	@Override public void onConfirm() {}
	@Override public void onRetry() {
		activity.setTabBarVisible(true);
	}
}
