package cn.eltelio.shop;

import static cn.eltelio.shop.DrawShopJobsTest.next;
import static cn.eltelio.shop.DrawShopJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import kf156.application.MyApplication;
import server.StubServer;
import server.Store;
import unnamed.BuyOrder;
import unnamed.JsonConverter;
import unnamed.ShowRecord;
import unnamed.UserInfo;

/**
 * The lucky-draw shop's record screens, each from the intent its caller builds, with the stand-in
 * server behind them: recharges, latest results, my buys, my prizes (address, receipt, show-order),
 * show-orders and any user's centre.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRecordsTest {
    private Store store;
    private Store.User me;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        main = AppHost.startApp();
        assertNotNull(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first-run guide
        }
        store = StubServer.state();
        me = store.users.get(Long.valueOf(MyApplication.tools.userId));
    }

    /** Opens a screen from its row on the hub's "me" page. */
    private <T extends Activity> T fromMePage(int row, Class<T> type) throws Exception {
        ((MainActivity) main).selectPage(4);
        assertTrue(AppHost.waitFor(() -> main.findViewById(row) != null));
        main.findViewById(row).performClick();
        return next(main, type);
    }

    private static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** u buys n numbers of the product's open period; a buy of all of them wins it, drawn at drawTime. */
    private Store.Period buy(Store.User u, int product, int n, long drawTime) {
        Store.DrawProduct d = (Store.DrawProduct) store.drawProducts.values().toArray()[product];
        Store.Period p = store.currentPeriod(d);
        Store.Purchase b = new Store.Purchase();
        b.id = store.nextId();
        b.period = p;
        b.user = u;
        b.time = System.currentTimeMillis();
        for (int i = 0; i < n; i++) {
            b.numbers.add(p.sold + i);
        }
        p.purchases.add(b);
        store.purchases.add(b);
        p.sold += n;
        if (p.sold == d.total) {
            p.winner = b;
            p.luckyNumber = "10000001";
            p.fillTime = b.time;
            p.drawTime = drawTime;
            p.prizeStatus = -2;
            store.newPeriod(d);
        }
        return p;
    }

    private Store.Period won(Store.User u, int prizeStatus) {
        Store.Period p = buy(u, 2, 5, System.currentTimeMillis() - 1);
        p.prizeStatus = prizeStatus;
        return p;
    }

    /** Chooses "拍照" from the screen's picture button and hands back a square photo as taken. */
    private static void takePhoto(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static View row(BaseListAdapter<?> adapter, ListView list, int position) {
        return adapter.getView(position, null, list);
    }

    @Test
    public void rechargeListPagesTheServersRecords() throws Exception {
        for (int i = 1; i <= 12; i++) {
            Store.Recharge r = new Store.Recharge();
            r.orderNo = "DB" + i;
            r.userId = me.id;
            r.amount = i;
            r.time = "2024-01-01 10:00:00";
            store.recharges.add(r);
        }
        MyApplication.tools.versionUpdated = 7;
        RechargeListActivity activity = fromMePage(R.id.recharge, RechargeListActivity.class);
        assertTrue(AppHost.waitFor(() -> activity.adapter.getCount() == 10));
        TextView title = (TextView) row(activity.adapter, activity.listView.getRefreshableView(), 0).findViewById(R.id.textview_recharge_title);
        assertEquals("(充值)充值12夺宝币", title.getText().toString());
        assertEquals("7", ((TextView) activity.findViewById(R.id.recharge_money)).getText().toString());
        new RechargeListRefreshListener(activity).onPullUpToRefresh(activity.listView);
        assertTrue(AppHost.waitFor(() -> activity.adapter.getCount() == 12));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, activity.listView.getMode());
        // A refresh that finds no records any more empties the list.
        store.recharges.clear();
        new RechargeListRefreshListener(activity).onPullDownToRefresh(activity.listView);
        assertTrue(AppHost.waitFor(() -> activity.adapter.getCount() == 0));
        activity.findViewById(R.id.recharge_apply).performClick();
        assertEquals(DepositActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultGridCountsDownAndReloadsWhenTheDrawIsDue() throws Exception {
        Store.User other = store.addUser("13800000001", "123456", 0, 0);
        Store.Period drawing = buy(other, 1, 10, System.currentTimeMillis() + 1500);
        ResultProductListActivity activity = open(ResultProductListActivity.class, new Intent());
        assertTrue(AppHost.waitFor(() -> activity.adapter.getCount() == 1));
        tick(100);
        long left = activity.adapter.getItem(0).remainingTime;
        assertTrue(left > 0 && left <= 1500);
        Thread.sleep(1600);
        tick(100);
        assertTrue(AppHost.waitFor(() -> activity.adapter.getItem(0).getStatus() == 2));
        assertEquals(drawing.id, activity.adapter.getItem(0).id);
        ((android.widget.GridView) activity.productGrid.getRefreshableView()).performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(drawing.id, detail.getLongExtra("id", 0));
        assertEquals(drawing.no, detail.getIntExtra("numberPeriods", 0));
    }

    @Test
    public void claimWithAnAddressMovesThePrizeToClaimedThenReceived() throws Exception {
        Store.Period prize = won(me, -2);
        // a period won but not announced yet is not listed
        buy(me, 1, 10, System.currentTimeMillis() + 60000);
        UserLuckyListActivity activity = fromMePage(R.id.lucky, UserLuckyListActivity.class);
        assertTrue(AppHost.waitFor(() -> activity.adapter.getCount() == 1));
        ListView list = activity.listView.getRefreshableView();
        row(activity.adapter, list, 0).findViewById(R.id.action_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.mainPanel0).performClick();
        assertTrue(AppHost.waitFor(() -> "请输入收货人姓名".equals(ShadowToast.getTextOfLatestToast())));
        AppHost.fillAddress(dialog, "张三", "13900000000", "北京", "长安街1号", "100000");
        dialog.findViewById(R.id.mainPanel0).performClick();
        assertTrue(AppHost.waitFor(() -> prize.prizeStatus == 2 && activity.adapter.getItem(0).status == 2));
        assertEquals("张三,13900000000,北京,长安街1号,100000", prize.shipAddress);
        assertEquals(1, me.addresses.size());
        assertEquals(me.addresses.get(0).id, MyApplication.tools.addresses[0].id);
        store.ship(prize);
        activity.loadData(0);
        assertTrue(AppHost.waitFor(() -> activity.adapter.getItem(0).status == 3));
        row(activity.adapter, list, 0).findViewById(R.id.action_button).performClick();
        assertTrue(AppHost.waitFor(() -> prize.prizeStatus == 4 && activity.adapter.getItem(0).status == 4));
    }

    @Test
    public void submittedShowOrderAppearsInTheShowList() throws Exception {
        Store.Period prize = won(me, 4);
        UserLuckyListActivity lucky = fromMePage(R.id.lucky, UserLuckyListActivity.class);
        assertTrue(AppHost.waitFor(() -> lucky.adapter.getCount() == 1));
        row(lucky.adapter, lucky.listView.getRefreshableView(), 0).findViewById(R.id.action_button).performClick();
        Intent request = shadowOf(lucky).getNextStartedActivityForResult().intent;
        ShowSubmitActivity submit = open(ShowSubmitActivity.class, request);

        takePhoto(submit, R.id.camera_btn);
        assertTrue(AppHost.waitFor(() -> submit.imageAdapter.getImages().get(0).url != null));

        submit.findViewById(R.id.commitBut).performClick();
        assertEquals("标题不能为空！", submit.titleInput.getError().toString());
        submit.titleInput.setText("收到了");
        submit.findViewById(R.id.commitBut).performClick();
        assertEquals("评论不能为空！", submit.commentInput.getError().toString());
        assertTrue(store.shows.isEmpty());
        submit.commentInput.setText("很好用");
        submit.findViewById(R.id.commitBut).performClick();
        assertTrue(AppHost.waitFor(submit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        assertEquals(submit.imageAdapter.getImages().get(0).url, store.shows.get(0).images);
        assertTrue(store.files.containsKey(store.shows.get(0).images.substring(store.base.length())));

        shadowOf(lucky).receiveResult(request, Activity.RESULT_OK, shadowOf(submit).getResultIntent());
        assertEquals(5, lucky.adapter.getItem(0).status);

        UserShowListActivity shows = fromMePage(R.id.show, UserShowListActivity.class);
        ListView list = ((PullToRefreshListView) shows.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        ShowRecord shown = (ShowRecord) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("收到了", shown.title);
        assertEquals(prize.id, shown.product.id);
        shows.findViewById(R.id.app_tab_close).performClick();
        assertTrue(shows.isFinishing());
    }

    @Test
    public void showDetailLinksToTheWinnerAndTheProduct() throws Exception {
        Store.Period prize = won(me, 6);
        Store.Show show = new Store.Show();
        show.period = prize;
        show.user = me;
        show.title = "晒晒";
        show.text = "不错";
        show.images = "";
        show.time = "20240101100000000";
        store.shows.add(show);
        UserShowListActivity shows = fromMePage(R.id.show, UserShowListActivity.class);
        ListView list = ((PullToRefreshListView) shows.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        ShowDetailActivity detail = next(shows, ShowDetailActivity.class);
        assertEquals("晒晒", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("10000001", ((TextView) detail.findViewById(R.id.sdNumber)).getText().toString());
        detail.findViewById(R.id.sdUserName).performClick();
        UserInfo winner = new JsonConverter().fromJson(shadowOf(detail).getNextStartedActivity().getStringExtra("user"), UserInfo.class);
        assertEquals(me.id, winner.uid);
        detail.findViewById(R.id.sdAgain).performClick();
        assertEquals(prize.id, shadowOf(detail).getNextStartedActivity().getLongExtra("id", 0));

        ShowDetailActivity empty = open(ShowDetailActivity.class, new Intent());
        assertTrue(empty.isFinishing());
        assertTrue(AppHost.waitFor(() -> "数据错误，请重启应用后再试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void userCentreShowsBuysWinsAndShowsAndAddsToCart() throws Exception {
        Store.User other = store.addUser("13800000002", "123456", 0, 0);
        Store.Period open = buy(other, 0, 3, 0);
        won(other, 6);
        UserInfo info = new UserInfo();
        info.uid = other.id;
        UserCenterActivity activity = open(UserCenterActivity.class, new Intent().putExtra("user", info.toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.user_custom_container).getVisibility());
        assertTrue(AppHost.waitFor(() -> activity.firstAdapter != null && activity.firstAdapter.getCount() == 1));
        assertEquals(open.id, activity.firstAdapter.getItem(0).product.id);
        assertTrue(AppHost.waitFor(() -> activity.secondAdapter != null && activity.secondAdapter.getCount() == 1));
        activity.findViewById(R.id.tab_2).performClick();
        assertTrue(AppHost.waitFor(() -> activity.thirdList != null && activity.thirdList.getRefreshableView().getEmptyView() != null));
        View none = activity.thirdList.getRefreshableView().getEmptyView();
        assertEquals("该用户还没有晒单哦", ((TextView) none.findViewById(R.id.label)).getText().toString());

        row(activity.firstAdapter, activity.firstListView, 0).findViewById(R.id.buy).performClick();
        BuyOrder order = ShoppingDbHelper.getInstance().findByPid(open.id);
        assertEquals(open.product.total - open.sold, order.remaining);
        assertEquals(1, ShoppingDbHelper.getInstance().count());
    }

    @Test
    public void myBuyRecordsTabsNumbersAndCart() throws Exception {
        Store.Period open = buy(me, 0, 2, 0);
        buy(me, 1, 10, System.currentTimeMillis() - 1);
        buy(me, 2, 5, System.currentTimeMillis() + 60000);
        UserBuyListActivity activity = fromMePage(R.id.buy, UserBuyListActivity.class);
        assertTrue(AppHost.waitFor(() -> activity.ongoingAdapter != null && activity.ongoingAdapter.getCount() == 1));
        activity.findViewById(R.id.ubCompleted).performClick();
        assertTrue(AppHost.waitFor(() -> activity.completedAdapter != null && activity.completedAdapter.getCount() == 1));
        activity.findViewById(R.id.ubWinning).performClick();
        assertTrue(AppHost.waitFor(() -> activity.winningAdapter != null && activity.winningAdapter.getCount() == 1));
        tick(100);
        ListView drawing = activity.winningList.getRefreshableView();
        TextView countdown = (TextView) drawing.getChildAt(drawing.getHeaderViewsCount() - drawing.getFirstVisiblePosition()).findViewById(R.id.status);
        assertTrue(countdown.getText().toString().matches("00:5\\d:\\d\\d"));

        ListView list = activity.ongoingList.getRefreshableView();
        row(activity.ongoingAdapter, list, 0).findViewById(R.id.buyNumber).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        row(activity.ongoingAdapter, list, 0).findViewById(R.id.buy).performClick();
        assertEquals(open.id, ShoppingDbHelper.getInstance().loadAll().get(0).productId);
    }

    @Test
    public void ownAvatarUploadReachesTheServerAndShows() throws Exception {
        UserInfo info = new UserInfo();
        info.uid = me.id;
        UserCenterActivity centre = open(UserCenterActivity.class, new Intent().putExtra("user", info.toString()));
        centre.findViewById(R.id.user_action).performClick();
        CustomActivity custom = next(centre, CustomActivity.class);
        takePhoto(custom, R.id.headLayout);
        assertTrue(AppHost.waitFor(() -> custom.croppedPath != null && custom.croppedPath.equals(MyApplication.tools.avatarPath)));
        assertTrue(AppHost.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(store.files.containsKey(me.avatarUrl.substring(store.base.length())));
    }

    @Test
    public void countdownAndDateFormats() {
        assertEquals("05:07:05", UiHelper.formatCountdown(307050));
        assertEquals("正在开奖", UiHelper.formatCountdown(0));
        assertEquals("2024-01-02 03:04:05:678", UiHelper.formatDateTime("20240102030405678"));
        assertEquals("", UiHelper.formatDateTime("2024-01-02"));
    }
}
