/*
 * Shows the current user's avatar, display name, balance and coupon count above a pull-to-refresh
 * list of recharge records. The list is filled page by page through loadRecharges, whose server
 * reply goes to RechargeListCallback. The refresh listener decides which page to request. The
 * balance and coupon views are re-read from MyApplication.tools on every resume, while the header
 * is filled only once in onCreate.
 */
package cn.eltelio.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;

import cn.eltelio.zqb.tools.RequestParams2;

import kf156.application.MyActivity;
import kf156.application.MyApplication;

import unnamed.ImageLoader;
import unnamed.RechargeRecord;
import unnamed.ApiClient;

public class RechargeListActivity extends MyActivity {

    PullToRefreshListView listView;
    BaseListAdapter<RechargeRecord> adapter;
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new RechargeListRefreshListener(this);

    /**
     * Static so the listener and adapter classes can start a load for a given page; the callback
     * receives both the activity and the page request.
     */
    static void loadRecharges(RechargeListActivity activity, int page) {
        ApiClient.postDbRechargeRecord(page, new RechargeListCallback(activity, activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_list);
        TextView closeButton = (TextView) findViewById(R.id.product_btn_close);
        closeButton.setOnClickListener(new RechargeListCloseListener(this));

        ImageView imageView = (ImageView) findViewById(R.id.user_header_iv);
        // A local avatar file wins over the remote URL. When both are empty, the default drawable
        // set in the layout stays.
        if (!TextUtils.isEmpty(MyApplication.tools.avatarPath)) {
            ImageLoader.with(this)
                    .load(new File(MyApplication.tools.avatarPath))
                    .placeholder(R.drawable.user_header_default)
                    .resize(RequestParams2.avatarSize, RequestParams2.avatarSize)
                    .into(imageView);
        } else if (!TextUtils.isEmpty(MyApplication.tools.avatarUrl)) {
            ImageLoader.with(this)
                    .load(MyApplication.tools.avatarUrl)
                    .placeholder(R.drawable.user_header_default)
                    .resize(RequestParams2.avatarSize, RequestParams2.avatarSize)
                    .into(imageView);
        }
        TextView textView = (TextView) findViewById(R.id.user_name);
        // The shown name falls back from nickname to phone to user id, in that order.
        if (!TextUtils.isEmpty(MyApplication.tools.nickName)) {
            textView.setText(MyApplication.tools.nickName);
        } else if (!TextUtils.isEmpty(MyApplication.tools.phone)) {
            textView.setText(MyApplication.tools.phone);
        } else {
            textView.setText(MyApplication.tools.userId);
        }
        Button btnPay = (Button) findViewById(R.id.recharge_apply);
        btnPay.setOnClickListener(new RechargeOpenDepositListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list_view);
        adapter = new RechargeListAdapter(this, this);
        listView.setAdapter(this.adapter);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        listView.setOnRefreshListener(this.refreshListener);
        // setRefreshing shows the loading indicator, and the direct listener call starts the first
        // page load without a user gesture.
        listView.setRefreshing();
        this.refreshListener.onPullDownToRefresh(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both views are null-checked, so a layout without them is tolerated. Running on each
        // resume picks up values changed while another screen was open.
        TextView textView = (TextView) findViewById(R.id.recharge_money);
        if (textView != null) {
            textView.setText(String.valueOf(MyApplication.tools.versionUpdated));
        }
        textView = (TextView) findViewById(R.id.recharge_count);
        if (textView != null) {
            textView.setText(String.valueOf(MyApplication.tools.couponCount) + "个");
        }
    }
}
