/*
 * Lists the past winners of one prize in a pull-to-refresh list. The prize id comes from the
 * intent, and the screen closes at once when it is missing. loadPage posts a paged request, and
 * LuckyUserResultCallback receives this activity to fill LuckyUserAdapter. After the list is set
 * up, onCreate shows the refreshing state and calls the refresh listener itself to load the first
 * page.
 */
package cn.eltelio.shop;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyActivity;

import unnamed.ApiClient;

public class LuckyUserListActivity extends MyActivity {

	PullToRefreshListView listView;
	LuckyUserAdapter adapter;
	/**
	 * Built during field initialization so that onCreate can both register it and call it
	 * directly.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new LuckyUserRefreshListener(this);

	long prizeId;

	// 加载指定页的中奖记录
	static void loadPage(LuckyUserListActivity activity, int page) {
		ApiClient.postDbShopGetUser(activity.prizeId, page, new LuckyUserResultCallback(activity, activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbm_list_page);

		prizeId = getIntent().getLongExtra("id", 0L);
		// 0 is the default when the "id" extra is absent, so it is treated as an invalid prize.
		if (prizeId == 0) {
			UIUtils.showToast("奖品ID错误，加载失败！");
			finish();
			return;
		}
		((TextView) findViewById(R.id.back)).setOnClickListener(new BackClickListener(this));

		((TextView) findViewById(R.id.title)).setText("往期揭晓");

		listView = (PullToRefreshListView) findViewById(R.id.listView);

		adapter = new LuckyUserAdapter(this, this);

		listView.setAdapter(adapter);

		// Only the pull-from-start mode is enabled here, although labels for both the start and
		// the end are set below.
		listView.setMode(Mode.PULL_FROM_START);
		
		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");

		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");

		listView.setOnItemClickListener(new ProductItemClickListener(this));
		
		listView.setOnRefreshListener(refreshListener);
		listView.setRefreshing();
		// The listener is called directly to start the first load, instead of waiting for a pull.
		refreshListener.onPullDownToRefresh(listView);

	
	}

}
