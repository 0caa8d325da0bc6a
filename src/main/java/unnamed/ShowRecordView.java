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
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.k;

/**
 * Pull-to-refresh list of show records for one productId and periodNumber. Pages are requested by
 * ShowRecordRefreshListener.
 */
public final class ShowRecordView extends LinearLayout {
    Context context;
    BaseListAdapter<ShowRecord> adapter;
    PullToRefreshListView listView;
    long periodNumber;
    long productId;
    private k<ListView> refreshListener = new ShowRecordRefreshListener(this);

    public ShowRecordView(Context context) {
        // Both ids default to 0.
        this(context, 0L, 0L);
    }

    /**
     * ShowRecordCallback also compares productId with the current user id to pick the empty-list
     * text.
     */
    public ShowRecordView(Context context, long productId, long periodNumber) {
        super(context);
        this.context = context;
        this.productId = productId;
        this.periodNumber = periodNumber;

        LayoutInflater.from(this.context).inflate(R.layout.activity_show_list, this);
        findViewById(R.id.button).setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.title)).setText("晒单记录");
        ((ImageButton)findViewById(R.id.btn_right)).setVisibility(View.INVISIBLE);

        this.listView = ((PullToRefreshListView) findViewById(2131099768));
        // Opaque white background behind the list.
        this.listView.setBackgroundColor(0xFFFFFFFF);
        this.adapter = new ShowListAdapter(this.context);
        this.listView.a(adapter);
        listView.a(g.PULL_FROM_START);
        listView.a(true, false).a("下拉刷新");
        listView.a(true, false).b("正在刷新");
        listView.a(true, false).c("释放开始刷新");
        listView.a(false, true).a("上拉加载");
        listView.a(false, true).b("正在加载...");
        listView.a(false, true).c("释放开始加载");
        listView.q();
        this.listView.a(new ShowRecordClickListener(this));
        this.listView.a(this.refreshListener);
        this.listView.a(new PullToRefreshListener(this.listView));
        this.listView.r();
    }

}
