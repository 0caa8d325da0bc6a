/*
 * Shows a pull-to-refresh grid of recently revealed products and keeps each item's countdown
 * ticking from a shared interval timer. onCreate wires up the grid and fires the first pull-down
 * load itself, and loadPage posts each page request with a ProductListCallback. While the screen
 * is resumed, onInterval recomputes remaining times against a fixed end time and redraws the grid.
 * It reloads page 0 as soon as any countdown reaches zero; otherwise it keeps one delayed
 * auto-reload message queued on timerHandler.
 */
package cn.eltelio.shop;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltelio.zqb.timer.IntervalEvent;
import cn.eltelio.zqb.timer.IntervalTimerCenter;
import cn.eltelio.zqb.timer.OnInterval;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.xd.sdk.utils.L;

import java.util.ArrayList;
import java.util.Date;

import kf156.application.MyActivity;

import unnamed.ProductItem;
import unnamed.ApiClient;

public class ResultProductListActivity extends MyActivity implements OnInterval {

    PullToRefreshGridView productGrid;

    ProductListAdapter2 adapter;
    /**
     * onInterval holds this monitor while it reads and rewrites the adapter's items and while it
     * may start a reload.
     */
    Object lock = new Object();

    /**
     * Page 0 is the first page; onInterval passes 0 to restart from the top when a countdown ends.
     */
    private void loadPage(int page) {
        ApiClient.postDbShopNew(page, new ProductListCallback(this, ResultProductListActivity.this));
    }

    /**
     * These static package-level bridges let other classes reach the private loadPage and the two
     * refresh flags without widening their visibility.
     */
    static void callLoadPage(ResultProductListActivity activity, int page) {
        activity.loadPage(page);
    }

    static void markRefreshRunning(ResultProductListActivity activity) {
        activity.refreshRunning = true;
    }

    static void clearRefreshPending(ResultProductListActivity activity) {
        activity.refreshPending = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_list);
        ((TextView) findViewById(R.id.close)).setOnClickListener(new ResultListCloseListener(this));
        ((TextView) findViewById(R.id.title)).setText("最新揭晓");
        ((ImageView) findViewById(R.id.homeBut)).setVisibility(View.GONE);

        productGrid = ((PullToRefreshGridView) findViewById(R.id.resultGrid));
        adapter = new ProductListAdapter2(this);
        productGrid.setAdapter(adapter);
        productGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        productGrid.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        productGrid.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        productGrid.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        productGrid.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        productGrid.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        productGrid.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        productGrid.setOnItemClickListener(new ProductItemClickListener2(this));
        productGrid.setOnRefreshListener(refreshListener);
        // setRefreshing only puts the header into its refreshing state; the listener is called
        // directly so the first page is actually requested without a user gesture.
        productGrid.setRefreshing();
        refreshListener.onPullDownToRefresh(productGrid);
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener already exists
     * when onCreate registers it and calls it.
     */
    private PullToRefreshBase.OnRefreshListener2<GridView> refreshListener = new ResultListRefreshListener(this);


    boolean refreshRunning, refreshPending;

    @Override
    protected void onPause() {
        super.onPause();
        // Registration is tied to resume and pause, so countdowns do not tick for this screen
        // while it is in the background.
        IntervalTimerCenter.getInstance().unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntervalTimerCenter.getInstance().register(this);
    }


    private Handler timerHandler = new AutoLoadHandler(this);

    @Override
    public void onInterval(IntervalEvent event) {
        boolean flag = false;
        boolean refresh = false;
        synchronized (lock) {
            ArrayList<ProductItem> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                for (ProductItem item : items) {
                    if (item.endTime == null) {
                        // The first tick for an item anchors its countdown: end = now + remaining.
                        // For example, now 1000 ms with 5000 ms remaining gives an end of 6000 ms.
                        // Later ticks derive remaining from that anchor, so uneven tick spacing
                        // does not add up.
                        item.initRemainingTime();
                        item.endTime = new Date(event.now.getTime() + item.remainingTime);
                    }
                    // Items already at zero are skipped, so an expired item triggers a reload once
                    // rather than on every tick.
                    if (item.remainingTime > 0) {
                        long deltaTime = item.endTime.getTime() - event.now.getTime();
                        // At now 7000 ms against an end of 6000 ms the delta is -1000. It is
                        // clamped to 0 so the display never shows negative time.
                        if (deltaTime <= 0) {
                            deltaTime = 0;
                            refresh = true;
                        }
                        item.remainingTime = deltaTime;
                        flag = true;
                    }
                }
                if (flag) {
                    adapter.notifyDataSetChanged();
                }

                if (refresh) {
                    // Dropping the queued auto-reload avoids a second request right after this
                    // one.
                    timerHandler.removeMessages(0);
                    loadPage(0);
                }
            }
        }

        // At most one delayed message is kept queued; 20000 * 6 is 120000 ms.
        if (!refresh && !timerHandler.hasMessages(0)) {
            L.w("60秒后开始更新");
            timerHandler.sendEmptyMessageDelayed(0, 20000 * 6);
        }
    }

}
