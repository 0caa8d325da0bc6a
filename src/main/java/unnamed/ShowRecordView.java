/*
 * Shows a paged list of show records for one productId and periodNumber in a pull-to-refresh list.
 * ShowRecordRefreshListener sends the requests, and ShowRecordCallback replaces or appends items
 * and switches the pull mode to BOTH while more pages remain. A PullToRefreshListener built from
 * the same list and refresh listener is called when the last item becomes visible. The constructor
 * starts the first load itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltelio.shop.BaseListAdapter;
import cn.eltelio.shop.PullToRefreshListener;
import cn.eltelio.shop.ShowListAdapter;
import cn.eltelio.app.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public final class ShowRecordView extends LinearLayout {
    Context context;
    BaseListAdapter<ShowRecord> adapter;
    PullToRefreshListView listView;
    long periodNumber;
    long productId;
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ShowRecordRefreshListener(this);

    public ShowRecordView(Context context) {
        // Both productId and periodNumber default to 0.
        this(context, 0L, 0L);
    }

    public ShowRecordView(Context context, long productId, long periodNumber) {
        super(context);
        this.context = context;
        this.productId = productId;
        this.periodNumber = periodNumber;

        LayoutInflater.from(this.context).inflate(R.layout.activity_show_list, this);
        findViewById(R.id.button).setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.title)).setText("晒单记录");
        ((ImageButton)findViewById(R.id.btn_right)).setVisibility(View.INVISIBLE);

        this.listView = ((PullToRefreshListView) findViewById(R.id.listView));
        this.listView.setBackgroundColor(0xFFFFFFFF);
        this.adapter = new ShowListAdapter(this.context);
        this.listView.setAdapter(adapter);
        // Starts with pull-down only; the callback enables pull-up once a response shows more
        // pages.
        listView.setMode(Mode.PULL_FROM_START);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        // Footer labels are set now although pull-up is off, so they are ready when the mode
        // becomes BOTH.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        this.listView.setOnItemClickListener(new ShowRecordClickListener(this));
        this.listView.setOnRefreshListener(this.refreshListener);
        this.listView.setOnLastItemVisibleListener(new PullToRefreshListener(this.listView, this.refreshListener));
        this.listView.setRefreshing();
        // The first request is sent by calling the refresh listener directly, without waiting for
        // a gesture.
        this.refreshListener.onPullDownToRefresh(this.listView);
    }

}
