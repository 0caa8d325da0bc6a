/*
 * Shows a user's profile built from a UserInfo passed as JSON in the "user" extra, with a
 * ViewPager of three tabs: purchase records, win records and show records. onCreate reads the
 * user, fills the header and links the tab titles to the pager. getPageView creates each tab's
 * pull-to-refresh list on first request and starts its load. While resumed, the activity is
 * registered with IntervalTimerCenter, and each tick updates purchase-record countdowns and
 * reloads that list when one runs out.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltelio.zqb.timer.IntervalEvent;
import cn.eltelio.zqb.timer.IntervalTimerCenter;
import cn.eltelio.zqb.timer.OnInterval;
import cn.eltelio.zqb.tools.RequestParams2;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.jauker.widget.BadgeView;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.Date;

import kf156.application.MyActivity;
import kf156.application.MyApplication;

import unnamed.BuyRecordItem;
import unnamed.ImageLoader;
import unnamed.JsonConverter;
import unnamed.UserInfo;
import unnamed.ApiClient;

public class UserCenterActivity extends MyActivity implements View.OnClickListener, OnInterval {

	private TextView tabTitle0;
	private TextView tabTitle1;
	private TextView tabTitle2;

	private View indicator0;
	private View indicator1;
	private View indicator2;

	/**
	 * This is the purchase-record tab, null until getPageView builds it. firstListView is its
	 * inner ListView, which onInterval uses to map item indexes to on-screen rows.
	 */
	PullToRefreshListView firstList;
	BuyListAdapter firstAdapter;
	ListView firstListView;

	PullToRefreshListView secondList;
	LuckyItemAdapter secondAdapter;

	PullToRefreshListView thirdList;
	ShowListAdapter thirdAdapter;

	private ViewPager pager;

	UserInfo user;

	BadgeView badgeView;

	/**
	 * Each tab has one refresh listener and one item-click listener, handed to createPullList when
	 * that tab is built. clickListener is given to the purchase adapter for actions inside its
	 * rows.
	 */
	PullToRefreshBase.OnRefreshListener2<ListView> firstRefreshListener = new UserBuyRefreshListener(this);

	AdapterView.OnItemClickListener firstItemClickListener = new UserBuyItemClickListener2(this);

	PullToRefreshBase.OnRefreshListener2<ListView> secondRefreshListener = new UserWinRefreshListener(this);

	AdapterView.OnItemClickListener secondItemClickListener = new UserWinItemClickListener(this);

	PullToRefreshBase.OnRefreshListener2<ListView> thirdRefreshListener = new UserShowRefreshListener(this);

	AdapterView.OnItemClickListener thirdItemClickListener = new UserShowItemClickListener(this);

	View.OnClickListener clickListener = new ItemActionListener(this);

	/**
	 * Inflates a pull-to-refresh list, attaches both listeners and labels its pull-up footer. A
	 * PullToRefreshListener built from the list and refreshListener is set as its
	 * last-item-visible listener.
	 */
	final PullToRefreshListView createPullList(PullToRefreshBase.OnRefreshListener2<ListView> refreshListener, AdapterView.OnItemClickListener itemClickListener) {
		PullToRefreshListView pullRefreshListView = (PullToRefreshListView) getLayoutInflater().inflate(R.layout.include_pull_list, null);

		pullRefreshListView.setOnRefreshListener(refreshListener);
		// Pull-up starts off, so the pull-up labels below only appear after the mode is changed.
		pullRefreshListView.setMode(Mode.PULL_FROM_START);
		pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载更多");
		pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		pullRefreshListView.setOnItemClickListener(itemClickListener);

		pullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshListener(pullRefreshListView, refreshListener));

		return pullRefreshListView;
	}

	/**
	 * This always requests purchase records from start 0, so it reloads the first page rather than
	 * paging, and passes payStatus straight through.
	 */
	void loadData(int payStatus) {
		ApiClient.postDbShopUsersRecord(user.uid, 0, payStatus, new UserBuyCallback(this, this));
	}

	void openProduct(long id, int numberPeriods) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("numberPeriods", numberPeriods);
		startActivity(intent);
	}

	/**
	 * Replaces this screen with a profile for another user. onCreate of the new instance parses
	 * the "user" extra as JSON for UserInfo, so toString must produce that form. finish() removes
	 * the current screen from the back stack.
	 */
	void openUserCenter(UserInfo userInfo) {
		Intent intent = new Intent(this, UserCenterActivity.class);
		intent.putExtra("user", userInfo.toString());
		startActivity(intent);
		finish();
	}

	/**
	 * Highlights tab i by turning its title red and showing its indicator, while the other two
	 * titles turn gray and their indicators invisible. Values outside 0 to 2 change nothing.
	 */
	final void selectTab(int i) {
		switch (i) {
		case 0:
			tabTitle0.setTextColor(Color.RED);
			tabTitle1.setTextColor(Color.GRAY);
			tabTitle2.setTextColor(Color.GRAY);

			indicator0.setVisibility(View.VISIBLE);
			indicator1.setVisibility(View.INVISIBLE);
			indicator2.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tabTitle0.setTextColor(Color.GRAY);
			tabTitle1.setTextColor(Color.RED);
			tabTitle2.setTextColor(Color.GRAY);

			indicator0.setVisibility(View.INVISIBLE);
			indicator1.setVisibility(View.VISIBLE);
			indicator2.setVisibility(View.INVISIBLE);
			break;
		case 2:
			tabTitle0.setTextColor(Color.GRAY);
			tabTitle1.setTextColor(Color.GRAY);
			tabTitle2.setTextColor(Color.RED);

			indicator0.setVisibility(View.INVISIBLE);
			indicator1.setVisibility(View.INVISIBLE);
			indicator2.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * Unlike loadData, the win and show loaders take a start value, which lets the tab's refresh
	 * listener page through results.
	 */
	void loadWinRecords(int start) {
		ApiClient.postDbShopUsersZjRecord(user.uid, start, new UserWinCallback(this, this));
	}

	void loadShowRecords(int start) {
		ApiClient.postDbShopSdIndex(user.uid, 0L, start, new UserShowCallback(this, this));
	}

	// Pages are created lazily and start refreshing on first creation
	PullToRefreshListView getPageView(int position) {
		PullToRefreshListView listView;
		switch (position) {
		case 1:
			if (secondList == null) {
				secondList = createPullList(secondRefreshListener, secondItemClickListener);
				secondAdapter = new LuckyItemAdapter(this);
				secondList.setAdapter(secondAdapter);
				// The refreshing indicator is shown, and the first load starts by calling the
				// tab's pull-down listener directly with the new list.
				secondList.setRefreshing();
				secondRefreshListener.onPullDownToRefresh(secondList);
			}
			listView = secondList;
			break;
		case 2:
			if (thirdList == null) {
				thirdList = createPullList(thirdRefreshListener, thirdItemClickListener);
				thirdAdapter = new ShowListAdapter(this);
				thirdList.setAdapter(thirdAdapter);
				thirdList.setRefreshing();
				thirdRefreshListener.onPullDownToRefresh(thirdList);
			}
			listView = thirdList;
			break;
		// Position 0 and any unlisted position map to the purchase-record tab.
		default:
			if (firstList == null) {
				firstList = createPullList(firstRefreshListener, firstItemClickListener);
				// The inner ListView is kept because onInterval needs its header count and visible
				// positions.
				firstListView = (ListView) firstList.getRefreshableView();
				firstAdapter = new BuyListAdapter(this, String.valueOf(user.uid), clickListener);
				firstList.setAdapter(firstAdapter);
				firstList.setRefreshing();
				firstRefreshListener.onPullDownToRefresh(firstList);
			}
			listView = firstList;
			break;
		}
		return listView;
	}

	/**
	 * tab_0 and any unlisted id select page 0. user_action opens CustomActivity and only gets this
	 * listener on the user's own profile.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_action:
			startActivity(new Intent(this, CustomActivity.class));
			break;
		case R.id.tab_1:
			pager.setCurrentItem(1);
			break;
		case R.id.tab_2:
			pager.setCurrentItem(2);
			break;
		case R.id.tab_0:
		default:
			pager.setCurrentItem(0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);

		// A missing or empty extra ends the activity before any view is wired, so the code below
		// never runs without user data.
		String jsonString = getIntent().getStringExtra("user");

		if (TextUtils.isEmpty(jsonString)) {
			UIUtils.showToast("用户信息有误");
			finish();
			return;
		}

		JsonConverter jsonConverter = new JsonConverter();

		// From here on, user is dereferenced by onCreate, getPageView and every loader through
		// user.uid.
		user = jsonConverter.fromJson(jsonString, UserInfo.class);
		((TextView) findViewById(R.id.app_tab_close)).setOnClickListener(new CloseClickListener(this));

		ImageButton homeButton = (ImageButton) findViewById(R.id.app_tab_home);
		homeButton.setOnClickListener(new HomeClickListener(this));
		// The badge on the home button is created here and refreshed in onResume from
		// ShoppingDbHelper's count.
		badgeView = UiHelper.createBadge(this, homeButton);

		if (!TextUtils.isEmpty(user.avatarUrl)) {
			ImageLoader.with(this).load(user.avatarUrl).placeholder(R.drawable.default_header).resize(RequestParams2.dp60, RequestParams2.dp60).into((ImageView) findViewById(R.id.user_head));
		}
		// The custom-action area is shown and clickable only when the stored userId string equals
		// the uid as text. For example, "1024" matches String.valueOf(1024L).
		if (MyApplication.tools.userId.equals(String.valueOf(user.uid))) {
			findViewById(R.id.user_action).setOnClickListener(this);
			findViewById(R.id.user_custom_container).setVisibility(View.VISIBLE);
		}
		((TextView) findViewById(R.id.nickName)).setText(user.getNickname());

		((TextView) findViewById(R.id.userId)).setText(String.valueOf(user.uid));
		tabTitle0 = (TextView) findViewById(R.id.tab_0);
		tabTitle0.setOnClickListener(this);
		tabTitle1 = (TextView) findViewById(R.id.tab_1);
		tabTitle1.setOnClickListener(this);
		tabTitle2 = (TextView) findViewById(R.id.tab_2);
		tabTitle2.setOnClickListener(this);

		indicator0 = findViewById(R.id.indicator_0);
		indicator1 = findViewById(R.id.indicator_1);
		indicator2 = findViewById(R.id.indicator_2);

		pager = (ViewPager) findViewById(R.id.pager);

		// selectTab(0) sets the first highlight to match the pager's starting page, since the
		// page-change listener only reacts to later changes.
		pager.setAdapter(new UserCenterPagerAdapter(this));
		pager.setOnPageChangeListener(new UserCenterPageChangeListener(this));

		selectTab(0);
	}

	/**
	 * Updates countdowns on each timer tick. It only considers purchase records whose product has
	 * no winner but has an announce time. Their remaining time is recomputed from endTime and
	 * written back, and the text is redrawn only for rows that are on screen. If any countdown
	 * reached zero, the purchase list is reloaded once after the loop.
	 */
	@Override
	public void onInterval(IntervalEvent event) {
		// The purchase tab may not be built yet, in which case there is nothing to update.
		if (firstAdapter == null) {
			return;
		}
		ArrayList<BuyRecordItem> items = firstAdapter.getItems();

		if (items == null || items.size() <= 0) {
			return;
		}
		BuyRecordItem item;
		boolean refresh = false;
		TextView countTextView;
		View view;
		int visibleIndex = 0;
		long countdown = 0;
		for (int i = 0; i < items.size(); i++) {
			item = items.get(i);
			if (item.product.winner != null) {
				continue;
			}
			if (TextUtils.isEmpty(item.product.announceTime)) {
				continue;
			}
			
			// endTime is fixed on the first tick as the current time plus the remaining time the
			// product computes, so later ticks derive the countdown from the clock instead of
			// subtracting. For example, now 1,000,000 ms with 90,000 ms left gives endTime
			// 1,090,000, and a tick at 1,030,000 stores 60,000.
			if (item.product.endTime == null) {
				item.product.initRemainingTime();
				item.product.endTime = new Date(event.now.getTime() + item.product.remainingTime);
			}
			if (item.product.remainingTime > 0) {
				countdown = item.product.endTime.getTime() - event.now.getTime();
				// An expired countdown is clamped to 0 and flags a reload. Because remainingTime
				// becomes 0, the check above skips this item on later ticks.
				if (countdown <= 0) {
					countdown = 0;
					refresh = true;
				}
				item.product.remainingTime = countdown;
				// Adapter index i sits at list position i plus the header count. Rows outside the
				// first and last visible positions have no child view, so only their stored time
				// is updated.
				visibleIndex = firstListView.getHeaderViewsCount();
				if (i + visibleIndex < firstListView.getFirstVisiblePosition() || i + visibleIndex > firstListView.getLastVisiblePosition()) {
					continue;
				}
				// getChildAt takes an index relative to the first visible row. For example, 1
				// header, i of 4 and first visible 3 give child 2.
				view = firstListView.getChildAt(visibleIndex + i - firstListView.getFirstVisiblePosition());
				countTextView = (TextView) view.findViewById(R.id.status);
				countTextView.setText(UiHelper.formatCountdown(item.product.remainingTime));
				countTextView.postInvalidate();
			}
		}
		// A single reload from start 0 covers every countdown that expired during this tick.
		if (refresh) {
			loadData(0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Registration runs only from onResume to onPause, so ticks never touch views while the
		// screen is not in front.
		IntervalTimerCenter.getInstance().unregisterListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		badgeView.b(ShoppingDbHelper.getInstance().count());
		IntervalTimerCenter.getInstance().register(this);
	}
}
