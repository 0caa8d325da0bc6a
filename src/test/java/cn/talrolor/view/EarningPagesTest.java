package cn.talrolor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.xd.sdk.download.AppDownloadManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.ProductInfoActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.ResponseCache;
import kf156.application.MyApplication;
import server.Store;
import server.StubServer;
import unnamed.Activity2;
import unnamed.TaskItem2;

/**
 * The earning pages A–F, each opened from MainActivity with the stand-in server behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningPagesTest {
    private MainActivity main;
    private Store store;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        main = (MainActivity) AppHost.startApp();
        store = StubServer.state();
    }

    private <T extends View> T top(Class<T> type) throws Exception {
        ViewGroup pages = (ViewGroup) main.findViewById(R.id.fl_container);
        assertTrue(AppHost.waitFor(() -> type.isInstance(pages.getChildAt(pages.getChildCount() - 1))));
        return type.cast(pages.getChildAt(pages.getChildCount() - 1));
    }

    private static String text(View page, int id) {
        View view = page.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private Store.User me() {
        return store.users.get(Long.valueOf(MyApplication.tools.userId));
    }

    private Store.Task task(String name) {
        for (Store.Task t : store.tasks.values()) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        throw new AssertionError(name);
    }

    private static TaskItem2 item(Store.Task t) {
        TaskItem2 item = new TaskItem2();
        item.taskId = t.id;
        item.adType = t.type;
        item.taskName = t.name;
        item.appName = t.path;
        item.packageNames = new String[] {t.packageName};
        return item;
    }

    @Test
    public void appTaskDetailShowsTheTaskQueuesItsDownloadAndIsCached() throws Exception {
        Store.Task t = task("天天消消乐");
        main.handleTaskClick(item(t));
        AppDetailLayout page = top(AppDetailLayout.class);
        assertTrue(AppHost.waitFor(() -> t.name.equals(text(page, R.id.tv_app_title))));
        assertEquals("+" + t.coins, text(page, R.id.tv_reward_outside));
        assertEquals("下载", text(page, R.id.btn_action));
        assertEquals(View.GONE, main.findViewById(R.id.group_bottom_ly).getVisibility());
        page.findViewById(R.id.btn_action).performClick();
        assertNotNull(AppDownloadManager.getTask(t.id));
        page.findViewById(R.id.title_close).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_bottom_ly).getVisibility());
        // The second visit is filled from the cached reply at once, without a request.
        assertTrue(ResponseCache.hasEntry(t.id));
        main.handleTaskClick(item(t));
        assertEquals(t.name, text(top(AppDetailLayout.class), R.id.tv_app_title));
    }

    @Test
    public void engineCheckInTaskChecksInOnceThenOffersTheFreeGuess() throws Exception {
        Store.Task t = task("每日签到");
        main.handleTaskClick(item(t));
        AppDetailLayout page = top(AppDetailLayout.class);
        Button action = (Button) page.findViewById(R.id.btn_app_action);
        assertEquals("签到领竞猜", action.getText().toString());
        action.performClick();
        assertTrue(AppHost.waitFor(() -> "免费竞猜".equals(action.getText().toString())));
        assertTrue(RequestParams2.isCheckedIn());
        assertEquals(1, me().signDays.size());
        assertEquals(me().coins, (int) MyApplication.tools.getAssetScore());
        assertEquals("余额 : " + me().coins, text(page, R.id.tv_balance));
    }

    @Test
    public void appListTaskShowsItsSubListAndOpensARow() throws Exception {
        Store.Task t = task("装机必备");
        main.handleTaskClick(item(t));
        AppDetailLayout page = top(AppDetailLayout.class);
        ListView list = (ListView) page.findViewById(R.id.lv_apps);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        TaskItem2 first = (TaskItem2) list.getAdapter().getItem(0);
        assertTrue(store.tasks.containsKey(first.taskId));
        list.performItemClick(null, 0, 0);
        AppDetailLayout detail = top(AppDetailLayout.class);
        assertEquals(first.taskId, detail.getAppId());
    }

    @Test
    public void coinFlipBetMovesTheBalanceByTheServersResult() throws Exception {
        store.credit(me(), "test", 100);
        MyApplication.tools.setAssetScore(100);
        main.showEiView();
        CoinFlipView game = top(CoinFlipView.class);
        assertEquals("100", game.balanceText.getText().toString());
        game.findViewById(R.id.coins30_bt).performClick();
        assertEquals(30, game.bet);
        game.headsCheck.setChecked(true);
        assertFalse(game.tailsCheck.isEnabled());
        assertTrue(AppHost.waitFor(() -> game.pendingResult != null || me().coins != 100));
        int coins = me().coins;
        assertTrue(coins == 130 || coins == 70);
        assertTrue(AppHost.waitFor(() -> String.valueOf(coins).equals(game.balanceText.getText().toString())));
        assertTrue(game.headsCheck.isEnabled());
    }

    @Test
    public void coinFlipRefusesABetAboveTheBalance() throws Exception {
        MyApplication.tools.setAssetScore(20);
        main.showEiView();
        CoinFlipView game = top(CoinFlipView.class);
        game.tailsCheck.setChecked(true);
        assertEquals("当前金币不足，请先赚取更多金币后再玩！", ShadowToast.getTextOfLatestToast());
        assertTrue(game.headsCheck.isEnabled());
        assertTrue(me().earnings.isEmpty());
    }

    @Test
    public void checkInCreditsOnce() throws Exception {
        main.showFsView();
        CheckInView page = top(CheckInView.class);
        Button sign = (Button) page.findViewById(R.id.share_btn);
        assertTrue(sign.isEnabled());
        sign.performClick();
        assertTrue(AppHost.waitFor(() -> !sign.isEnabled() && me().signDays.size() == 1));
        int coins = me().coins;
        assertTrue(coins > 0);
        page.findViewById(R.id.back_btn).performClick();
        main.showFsView();
        assertFalse(top(CheckInView.class).findViewById(R.id.share_btn).isEnabled());
        assertEquals(coins, me().coins);
    }
    @Test
    public void payAppTaskUploadsTheScreenshotsOfEverySlot() throws Exception {
        Store.Task t = task("记账助手");
        me().trials.put(t.id, 1);
        PackageInfo installed = new PackageInfo();
        installed.packageName = t.packageName;
        shadowOf(main.getPackageManager()).installPackage(installed);
        Activity2 group = new Activity2();
        group.id = t.id;
        group.title = t.name;
        main.openActivityDetail(group);
        AppTaskView page = top(AppTaskView.class);
        Button task = (Button) page.findViewById(R.id.bottomButton1);
        assertTrue(AppHost.waitFor(() -> "上传截图".equals(task.getText().toString())));
        ViewGroup slots = (ViewGroup) page.findViewById(R.id.uploadFileLayoutGroup);
        assertEquals(2, slots.getChildCount());
        File shot = File.createTempFile("shot", ".jpg");
        new FileOutputStream(shot).write(new byte[] {1, 2, 3});
        for (int i = 0; i < slots.getChildCount(); i++) {
            slots.getChildAt(i).findViewById(R.id.upload).performClick();
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
            assertEquals("已选取", text(slots.getChildAt(i), R.id.fileName));
        }
        task.performClick();
        assertTrue(AppHost.waitFor(() -> "待审核".equals(task.getText().toString())));
        assertEquals(Integer.valueOf(2), me().trials.get(t.id));
    }

    @Test
    public void activityGroupGridOpensTheTrialTask() throws Exception {
        main.openSearch();
        SearchResultView search = top(SearchResultView.class);
        GridView grid = (GridView) search.findViewById(R.id.grid_view);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(task("记账助手").name, text(cell, R.id.item_title_text));
        grid.performItemClick(cell, 0, 0);
        assertEquals(task("记账助手").name, text(top(AppTaskView.class), R.id.title));
    }

    @Test
    public void necessaryAppsListShowsTheServersSectionsAndOpensARow() throws Exception {
        main.findViewById(R.id.icon1).performClick();
        AppListView page = top(AppListView.class);
        ViewGroup sections = (ViewGroup) page.findViewById(R.id.list_container);
        assertTrue(AppHost.waitFor(() -> sections.getChildCount() == 2));
        assertEquals("游戏", text(sections.getChildAt(0), R.id.necessaryTitle));
        ListView apps = (ListView) sections.getChildAt(1).findViewById(R.id.app_list);
        TaskItem2 row = (TaskItem2) apps.getAdapter().getItem(0);
        assertEquals("装机必备", store.tasks.get(row.taskId).section);
        apps.performItemClick(null, 0, 0);
        assertEquals(row.taskId, top(AppDetailLayout.class).getAppId());
    }

    @Test
    public void exchangeRecordsLoadPageByPageAndOpenAnOrder() throws Exception {
        Store.Product product = store.products.values().iterator().next();
        for (int i = 0; i < 11; i++) {
            Store.Order order = new Store.Order();
            order.id = 500 + i;
            order.userId = me().id;
            order.product = product;
            order.status = 4;
            order.created = "2024-05-0" + (i % 9 + 1);
            store.orders.add(order);
        }
        main.openExchange();
        ExchangeRecordView page = top(ExchangeRecordView.class);
        assertTrue(AppHost.waitFor(() -> page.adapter.getCount() == 10));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, page.listView.getMode());
        page.listView.setRefreshing();
        assertTrue(AppHost.waitFor(() -> page.adapter.getCount() == 11));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, page.listView.getMode());
        ListView list = page.listView.getRefreshableView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("已发货", text(row, R.id.orderStatus));
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(510L, open.getLongExtra("id", 0));
    }

    @Test
    public void interactivePageSharesAnArticleToMomentsForCoins() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wechat);
        main.findViewById(R.id.icon3).performClick();
        ActiveWebView page = top(ActiveWebView.class);
        new ActiveWebViewWebAppInterface(page).showShare("标题", "内容", null, "http://a.example/1", "77");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("文章分享", ((TextView) dialog.findViewById(R.id.share_dialog_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.share_dialog_qq).getVisibility());
        dialog.findViewById(R.id.share_dialog_wechat_moments).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.waitFor(() -> me().shares.contains("77:4")));
        assertEquals("分享朋友圈成功", ShadowToast.getTextOfLatestToast());
    }
}
