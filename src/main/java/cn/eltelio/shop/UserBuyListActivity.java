/*
 * Lists the current user's purchase records in three ViewPager tabs: 0 ongoing, 1 winning and 2
 * completed. getList creates each tab's pull-to-refresh list and its BuyListAdapter together on
 * demand. loadOrders requests one page of records for a tab, with a BuyListPageCallback that is
 * told the tab. onClick moves the pager, and showTab highlights one label and indicator. While the
 * screen is resumed, onInterval advances countdowns for records awaiting announcement on the
 * current tab, rewriting only visible rows, and reloads page 0 of that tab once any countdown
 * reaches zero.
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
import android.widget.ListView;
import android.widget.TextView;

import cn.eltelio.zqb.timer.IntervalEvent;
import cn.eltelio.zqb.timer.IntervalTimerCenter;
import cn.eltelio.zqb.timer.OnInterval;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jauker.widget.BadgeView;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.Date;

import kf156.application.MyActivity;
import kf156.application.MyApplication;

import unnamed.BuyRecordItem;
import unnamed.UserInfo;
import unnamed.ApiClient;

public class UserBuyListActivity extends MyActivity implements View.OnClickListener, OnInterval {

    /**
     * Each list and its adapter stay null until getList builds that tab, so the pair for a tab is
     * either both null or both set.
     */
    PullToRefreshListView ongoingList;

    BuyListAdapter ongoingAdapter;

    PullToRefreshListView winningList;

    BuyListAdapter winningAdapter;

    PullToRefreshListView completedList;

    BuyListAdapter completedAdapter;

    private ViewPager pager;

    private TextView ongoingTab;

    private TextView completedTab;

    private TextView winningTab;

    private View ongoingIndicator;

    private View completedIndicator;

    private View winningIndicator;

    /**
     * These listeners are created at construction, before onCreate, and are shared by whichever
     * lists getList builds.
     */
    AdapterView.OnItemClickListener itemClickListener = new UserBuyItemClickListener(this);

    View.OnClickListener buyClickListener = new BuyListClickListener(this);

    /**
     * There is one refresh listener per tab, so each list's events are told apart by which
     * listener receives them.
     */
    PullToRefreshBase.OnRefreshListener2<ListView> ongoingRefreshListener = new BuyListTab0RefreshListener(this);

    PullToRefreshBase.OnRefreshListener2<ListView> winningRefreshListener = new BuyListTab1RefreshListener(this);

    PullToRefreshBase.OnRefreshListener2<ListView> completedRefreshListener = new BuyListTab2RefreshListener(this);

    // 按需创建对应页的列表
    static PullToRefreshListView getList(UserBuyListActivity activity, int tab) {
        PullToRefreshListView list;
        switch (tab) {
            case 1:
                if (activity.winningList == null) {
                    activity.winningList = activity.createList(activity.winningRefreshListener, activity.itemClickListener);
                    activity.winningAdapter = new BuyListAdapter(activity, MyApplication.tools.userId, activity.buyClickListener);
                    activity.winningList.setAdapter(activity.winningAdapter);
                }
                list = activity.winningList;
                break;
            case 2:
                if (activity.completedList == null) {
                    activity.completedList = activity.createList(activity.completedRefreshListener, activity.itemClickListener);
                    activity.completedAdapter = new BuyListAdapter(activity, MyApplication.tools.userId, activity.buyClickListener);
                    activity.completedList.setAdapter(activity.completedAdapter);
                }
                list = activity.completedList;
                break;
            default:
                if (activity.ongoingList == null) {
                    activity.ongoingList = activity.createList(activity.ongoingRefreshListener, activity.itemClickListener);
                    activity.ongoingAdapter = new BuyListAdapter(activity, MyApplication.tools.userId, activity.buyClickListener);
                    activity.ongoingList.setAdapter(activity.ongoingAdapter);
                }
                list = activity.ongoingList;
                break;
        }
        return list;
    }

    private PullToRefreshListView createList(
        PullToRefreshBase.OnRefreshListener2<ListView> refreshListener,
        AdapterView.OnItemClickListener itemClickListener)
    {
        // Inflated with a null parent, so the list is not attached to any view here.
        PullToRefreshListView refreshListView = (PullToRefreshListView) getLayoutInflater().inflate(R.layout.fragment_mylist, null);
        refreshListView.setOnRefreshListener(refreshListener);
        // This mode enables only pull from the start, so loading more is driven by the
        // last-item-visible listener. That listener receives this list and the same refresh
        // listener.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载更多");
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        refreshListView.setOnItemClickListener(itemClickListener);
        refreshListView.setOnLastItemVisibleListener(new PullToRefreshListener(refreshListView, refreshListener));
        return refreshListView;
    }

    /**
     * The selected tab gets red text and a VISIBLE indicator; the others get gray text and
     * INVISIBLE indicators, which keep their space so the tab row does not shift. Positions
     * outside 0 to 2 change nothing.
     */
    private void showTab(int position) {
        switch (position) {
            case 0:
                ongoingTab.setTextColor(Color.RED);
                winningTab.setTextColor(Color.GRAY);
                completedTab.setTextColor(Color.GRAY);
                ongoingIndicator.setVisibility(View.VISIBLE);
                winningIndicator.setVisibility(View.INVISIBLE);
                completedIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ongoingTab.setTextColor(Color.GRAY);
                winningTab.setTextColor(Color.RED);
                completedTab.setTextColor(Color.GRAY);
                ongoingIndicator.setVisibility(View.INVISIBLE);
                winningIndicator.setVisibility(View.VISIBLE);
                completedIndicator.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ongoingTab.setTextColor(Color.GRAY);
                winningTab.setTextColor(Color.GRAY);
                completedTab.setTextColor(Color.RED);
                ongoingIndicator.setVisibility(View.INVISIBLE);
                winningIndicator.setVisibility(View.INVISIBLE);
                completedIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void loadOrders(int tab, int page) {

        // userId is held as a string. Long.valueOf throws on null or non-numeric text, which is
        // reported with a toast and closes the screen before any request is sent.
        long userId;
        try {
            userId = Long.valueOf(MyApplication.tools.userId);
        } catch (Exception e) {
            e.printStackTrace();
            UIUtils.showToast("数据异常，建议重启挣钱吧后再试！");
            finish();
            return;
        }
        // The tab is passed both to the request and to the callback, so the callback knows which
        // tab the page was requested for.
        ApiClient.postDbShopUsersRecord(userId, tab, page, new BuyListPageCallback(this, this, tab));
    }

    static void requestOrders(UserBuyListActivity activity, int tab, int page) {
        activity.loadOrders(tab, page);
    }

    static void openUserCenter(UserBuyListActivity activity, UserInfo user) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("user", user.toString());
        activity.startActivity(intent);
    }

    static void selectTab(UserBuyListActivity activity, int position) {
        activity.showTab(position);
    }

    /**
     * Returns null for a tab that getList has not built yet; as in getList, any tab other than 1
     * or 2 means ongoing.
     */
    static BuyListAdapter getAdapter(UserBuyListActivity activity, int tab) {
        BuyListAdapter adapter;
        switch (tab) {
            case 1:
                adapter = activity.winningAdapter;
                break;
            case 2:
                adapter = activity.completedAdapter;
                break;
            default:
                adapter = activity.ongoingAdapter;
                break;
        }
        return adapter;
    }


    @Override
    public void onClick(View v) {
        // Any view other than the winning and completed labels, such as the ongoing label, selects
        // page 0.
        switch (v.getId()) {
            case R.id.ubWinning:
                pager.setCurrentItem(1);
                break;
            case R.id.ubCompleted:
                pager.setCurrentItem(2);
                break;
            default:
                pager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_buy_list);
        ((TextView) findViewById(R.id.close)).setOnClickListener(new BuyListCloseListener(this));
        ImageButton homeBut = (ImageButton) findViewById(R.id.homeBut);
        homeBut.setOnClickListener(new BuyListHomeListener(this));
        // badgeView is set here, and onCreate runs before onResume reads it.
        badgeView = UiHelper.createBadge(this, homeBut);
        ongoingTab = (TextView) findViewById(R.id.ubProgress);
        ongoingTab.setOnClickListener(this);
        winningTab = (TextView) findViewById(R.id.ubWinning);
        winningTab.setOnClickListener(this);
        completedTab = (TextView) findViewById(R.id.ubCompleted);
        completedTab.setOnClickListener(this);
        ongoingIndicator = findViewById(R.id.ubProgressIndicator);
        winningIndicator = findViewById(R.id.ubWinningIndicator);
        completedIndicator = findViewById(R.id.ubCompletedIndicator);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new BuyListPagerAdapter(this));
        pager.setOnPageChangeListener(new BuyListPageChangeListener(this));
        // Highlights the first tab at start to match the pager's initial page 0.
        showTab(0);
    }

    @Override
    public void onInterval(IntervalEvent event) {
        if (pager != null) {
            int tab = pager.getCurrentItem();
            ListView list;
            BuyListAdapter adapter;
            // Case 0 and default share a branch, so an unexpected index reads the ongoing tab.
            switch (tab) {
                case 0:
                default:
                    list = (ListView) ongoingList.getRefreshableView();
                    adapter = ongoingAdapter;
                    break;
                case 1:
                    list = (ListView) winningList.getRefreshableView();
                    adapter = winningAdapter;
                    break;
                case 2:
                    list = (ListView) completedList.getRefreshableView();
                    adapter = completedAdapter;
                    break;
            }
            // Returns when the current tab's adapter has not been built yet.
            if (adapter == null || list == null) return;

            ArrayList<BuyRecordItem> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                // Header rows shift positions in the ListView, so record i sits at position i +
                // headerCount.
                int headerCount = list.getHeaderViewsCount();
                int visibility;
                boolean toBeRefresh = false;
                for (int i = 0; i < items.size(); i++) {
                    BuyRecordItem maiBuyItem = items.get(i);
                    // Only records with no winner yet and a non-empty announceTime count down; all
                    // others are left unchanged.
                    if (maiBuyItem.product.winner != null || TextUtils.isEmpty(maiBuyItem.product.announceTime)) continue;
                    if (maiBuyItem.product.endTime == null) {
                        maiBuyItem.product.initRemainingTime();
                        // The first tick anchors the end time at now + remaining. Later ticks
                        // derive remaining from that anchor, so delays between ticks do not add
                        // up.
                        maiBuyItem.product.endTime = new Date(event.now.getTime() + maiBuyItem.product.remainingTime);
                    }
                    visibility = i + headerCount;

                    if (maiBuyItem.product.remainingTime > 0) {
                        long deltaTime = maiBuyItem.product.endTime.getTime() - event.now.getTime();
                        // A delta at or below zero is clamped to 0 and marks the tab for reload.
                        // On later ticks the remainingTime > 0 check skips such records.
                        if (deltaTime <= 0) {
                            deltaTime = 0;
                            toBeRefresh = true;
                        }
                        // remainingTime is updated for every counting record, visible or not, so
                        // off-screen rows keep current values.
                        maiBuyItem.product.remainingTime = deltaTime;
                        // Only rows in the visible range have a child view, and the child index is
                        // position minus first visible. For example, headerCount 1 and i 3 give
                        // position 4; with first visible 2, that is child 2.
                        if (visibility >= list.getFirstVisiblePosition() && visibility <= list.getLastVisiblePosition()) {
                            final View childAt = list.getChildAt(visibility - list.getFirstVisiblePosition());
                            TextView textView = (TextView) childAt.findViewById(R.id.status);
                            // The status text is set directly on the row view rather than through
                            // notifyDataSetChanged, so each tick redraws only the visible
                            // countdown rows.
                            textView.setText(UiHelper.formatCountdown(maiBuyItem.product.remainingTime));
                            textView.postInvalidate();
                        }
                    }
                }
                if (toBeRefresh) {
                    // Reloads page 0 of the tab being shown; other tabs are not touched.
                    loadOrders(tab, 0);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ticks are only wanted while the screen is in front.
        IntervalTimerCenter.getInstance().unregisterListener(this);
    }

    BadgeView badgeView;

    @Override
    public void onResume() {
        super.onResume();
        // count() is read on every resume rather than once, so the value passed to badgeView
        // reflects changes made on other screens.
        badgeView.b(ShoppingDbHelper.getInstance().count());
        IntervalTimerCenter.getInstance().register(this);
    }

}
