/*
 * Shows a paged product grid inside a pull-to-refresh scroll view. loadPage sends a request, and
 * LatestRevealCallback replaces or appends adapter items and sets canLoadMore and the footer. A
 * pull from the top reloads page 0 through PullRefreshListener. ScrollEndListener and
 * ScrollPollHandler request the next page when bottomMarker scrolls into view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.eltelio.shop.ProductListAdapter2;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.utils.L;

import java.util.ArrayList;

import widget.view.FullGridView;

public final class LatestRevealView extends FrameLayout {
    /**
     * Its getPageNumber() is the index of the next page to request.
     */
    ProductListAdapter2 adapter;
    View bottomMarker;
    MainActivity activity;
    /**
     * Cleared by the scroll poller before it loads and set again by the callback, so reaching the
     * bottom once sends one request.
     */
    boolean canLoadMore;
    FullGridView gridView;
    /**
     * Held by LatestRevealCallback while it applies a response.
     */
    Object lock = new Object();
    PullToRefreshScrollView scrollView;
    /**
     * True from refresh() until the callback's onFinish; only refresh() checks it.
     */
    boolean requesting;
    View footerView;
    View.OnTouchListener touchListener = new ScrollEndListener(this);
    private PullToRefreshBase.OnRefreshListener2<ScrollView> refreshListener = new PullRefreshListener(this);

    public LatestRevealView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.activity_ldkp_list, this);
        ((TextView) findViewById(R.id.button)).setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.title)).setText("最新揭晓");
        ((ImageView) findViewById(R.id.btn_right)).setVisibility(View.GONE);
        this.gridView = ((FullGridView) findViewById(R.id.gv_showorder_goods));
        this.adapter = new ProductListAdapter2(getContext());
        this.gridView.setAdapter(this.adapter);
        this.scrollView = ((PullToRefreshScrollView) findViewById(R.id.ldkp_scrollview));
        // Only pulling from the top is enabled; later pages come from the scroll poller, not from
        // a pull-up gesture.
        scrollView.setMode(Mode.PULL_FROM_START);
        scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        this.gridView.setOnItemClickListener(new ProductClickListener(this));
        this.scrollView.setOnRefreshListener(this.refreshListener);
        ((ScrollView) this.scrollView.getRefreshableView()).setOnTouchListener(touchListener);
        this.footerView = findViewById(R.id.ldkp_list_endmodel);
        this.bottomMarker = findViewById(R.id.bottomMarker);
        // The first page loads when the hub shows this tab (MainActivity.loadTab → refresh()).
        this.scrollView.setRefreshing();
    }

    /**
     * page counts from 0. The callback replaces the list when page is 0 and appends
     * otherwise.
     */
    void loadPage(int page) {
        ApiClient.postDbShopNew(page, new LatestRevealCallback(this, getContext()));
    }

    public final void refresh() {
        // A call made while a request is in flight does nothing, so showLoading runs once per
        // load.
        if (!this.requesting) {
            this.requesting = true;
            this.activity.showLoading();
            loadPage(0);
        }
    }

    /**
     * Replaces the adapter content through replaceItems. A null or empty list leaves the current items
     * as they are.
     */
    public final void appendItems(ArrayList<ProductItem> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            this.adapter.replaceItems(arrayList);
        }
    }

    public final void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        L.w("onAttachedToWindow");
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        L.w("onDetachedFromWindow");
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        L.w("onVisibilityChanged=" + changedView);
    }
}
