package cn.eltelio.shop;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyActivity;

import unnamed.YqzqApi;

public class LuckyUserListActivity extends MyActivity {

	PullToRefreshListView listView;
	LuckyUserAdapter adapter;
	private com.handmark.pulltorefresh.library.k<ListView> refreshListener = new LuckyUserRefreshListener(this);

	long prizeId;

	// 加载指定页的中奖记录
	static void loadPage(LuckyUserListActivity activity, int page) {
		// The page number is passed through unchanged, and the callback handles the reply for this
		// activity.
		YqzqApi.postDbShopLuckyUserList(activity.prizeId, page, new LuckyUserListCallback(activity, activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903080);

		prizeId = getIntent().getLongExtra("id", 0L);
		// 0 is the default when the "id" extra is missing, so the screen closes before any view is
		// set up.
		if (prizeId == 0) {
			UIUtils.showToast("奖品ID错误，加载失败！");
			finish();
			return;
		}
		((TextView) findViewById(2131099801)).setOnClickListener(new BackClickListener(this));

		((TextView) findViewById(2131099700)).setText("往期揭晓");

		listView = (PullToRefreshListView) findViewById(2131099768);

		adapter = new LuckyUserAdapter(this, this);

		listView.a(adapter);

		listView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_START);
		
		listView.a(true, false).a("下拉刷新");
		listView.a(true, false).b("正在刷新");
		listView.a(true, false).c("释放开始刷新");

		listView.a(false, true).a("上拉加载");
		listView.a(false, true).b("正在加载...");
		listView.a(false, true).c("释放开始加载");

		listView.a(new ProductItemClickListener(this));
		
		listView.a(refreshListener);
		listView.r();

	
	}

}
