package cn.talrolor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.xd.sdk.utils.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.ProcessService;
import cn.eltelio.app.ProductInfoActivity;
import cn.eltelio.app.R;
import cn.eltelio.shop.DepositActivity;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.ResponseCache;
import kf156.application.MyApplication;
import server.Store;
import server.StubServer;
import unnamed.Activity2;
import unnamed.TaskItem2;
import unnamed.TaskTicket;
import widget.view.MessageDialog;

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

    /** The trial's countdown service was started. */
    private boolean trialCounting() {
        return shadowOf(main).getAllStartedServices().stream()
                .anyMatch(i -> ProcessService.class.getName().equals(i.getComponent().getClassName()));
    }

    /** The task's app is installed with its launcher, and the system announces it. */
    private void install(Store.Task t) {
        AppHost.installApp(main, t.packageName);
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + t.packageName)));
    }

    /** The running trial has lasted its task's time. */
    private static void endTrialTime() {
        TaskTicket ticket = JsonUtils.getJson(RequestParams2.getExperience(), TaskTicket.class);
        ticket.startTime -= ticket.ticket.expireTime * 1000L;
        RequestParams2.saveExperience(ticket);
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

    private void onWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    @Test
    public void appTaskDetailDownloadsTheAppAndIsCached() throws Exception {
        Store.Task t = task("天天消消乐");
        store.files.put("files/apk/" + t.packageName + ".apk", new byte[2048]);
        main.handleTaskClick(item(t));
        AppDetailLayout page = top(AppDetailLayout.class);
        assertTrue(AppHost.waitFor(() -> t.name.equals(text(page, R.id.tv_app_title))));
        assertEquals("+" + t.coins, text(page, R.id.tv_reward_outside));
        ViewGroup rewards = (ViewGroup) page.findViewById(R.id.ll_rewards);
        assertEquals("上传" + t.name + "的使用截图", text(rewards.getChildAt(1), R.id.tv_dialog_desc));
        assertEquals(View.GONE, main.findViewById(R.id.group_bottom_ly).getVisibility());
        assertEquals("下载", text(page, R.id.btn_action));
        assertEquals("2K", text(page, R.id.tv_app_size));
        assertEquals("1." + t.versionCode, text(page, R.id.tv_app_version));
        page.findViewById(R.id.btn_action).performClick();
        assertTrue(AppHost.waitFor(() -> "安装领金币".equals(text(page, R.id.btn_action))));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        page.findViewById(R.id.title_close).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_bottom_ly).getVisibility());
        // Installed while the hub shows: the download task hears of it and the trial's countdown starts.
        assertFalse(trialCounting());
        install(t);
        assertTrue(AppHost.waitFor(() -> trialCounting() && RequestParams2.getExperience() != null));
        // The second visit is filled from the cached reply at once, without a request.
        assertTrue(ResponseCache.hasEntry(t.id));
        main.handleTaskClick(item(t));
        assertEquals(t.name, text(top(AppDetailLayout.class), R.id.tv_app_title));
    }

    @Test
    public void homeRowDownloadFetchesTheApkAndOffersItsInstall() throws Exception {
        Store.Task t = task("天天消消乐");
        ListView list = (ListView) main.findViewById(R.id.viewpager).findViewWithTag("listView");
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
        // A tap on the header (the balance and the banner) opens no task.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_bottom_ly).getVisibility());
        int row = list.getHeaderViewsCount();
        while (((TaskItem2) list.getItemAtPosition(row)).taskId != t.id) {
            row++;
        }
        list.getAdapter().getView(row, null, list).findViewById(R.id.progress).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "安装提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("“天天消消乐”已下载完成，安装体验即可获得50金币", shadowOf(offer).getMessage().toString());
        // Installed and tried for its time: once synced, the home tab shows the coins.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        install(t);
        assertTrue(AppHost.waitFor(() -> RequestParams2.getExperience() != null));
        endTrialTime();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(AppHost.waitFor(() -> me().creditedTasks.contains(t.id)));
        assertTrue(AppHost.waitFor(() -> String.valueOf(t.coins).equals(text(main.findViewById(R.id.viewpager), R.id.aviScore))));
    }

    @Test
    public void linkTaskOpensItsLinkAndDepositTaskOpensTheDeposit() throws Exception {
        Store.Task t = task("快读小说");
        TaskItem2 link = item(t);
        link.adType = 15;
        main.handleTaskClick(link);
        AppDetailLayout page = top(AppDetailLayout.class);
        assertTrue(AppHost.waitFor(() -> "打开链接".equals(text(page, R.id.btn_action))));
        assertEquals(View.GONE, page.findViewById(R.id.ll_statistics).getVisibility());
        page.findViewById(R.id.tv_data_source_source).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith(t.packageName + ".apk"));
        TaskItem2 deposit = item(t);
        deposit.adType = 30;
        main.handleTaskClick(deposit);
        AppDetailLayout depositPage = top(AppDetailLayout.class);
        assertTrue(AppHost.waitFor(() -> "去充值".equals(text(depositPage, R.id.btn_action))));
        depositPage.findViewById(R.id.btn_action).performClick();
        assertEquals(DepositActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, depositPage.getParent());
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
        assertTrue(AppHost.waitFor(() -> first.taskName.equals(text(detail, R.id.tv_app_title))));
    }

    @Test
    public void coinFlipBetMovesTheBalanceByTheServersResult() throws Exception {
        store.credit(me(), "test", 100);
        MyApplication.tools.setAssetScore(100);
        main.addChildPage(new CoinFlipView(main));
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
        main.addChildPage(new CoinFlipView(main));
        CoinFlipView game = top(CoinFlipView.class);
        game.tailsCheck.setChecked(true);
        assertTrue(AppHost.waitFor(() -> "当前金币不足，请先赚取更多金币后再玩！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(game.headsCheck.isEnabled());
        assertTrue(me().earnings.isEmpty());
    }

    @Test
    public void checkInCreditsOnce() throws Exception {
        // Signed in from the home tab's inner 游戏 list.
        main.findViewById(R.id.head_game).performClick();
        main.showFsView();
        CheckInView page = top(CheckInView.class);
        assertTrue(AppHost.waitFor(() -> "已连续签到0天，第1组奖励".equals(text(page, R.id.title_view))));
        Button sign = (Button) page.findViewById(R.id.share_btn);
        sign.performClick();
        // The record reloads with the day signed.
        assertTrue(AppHost.waitFor(() -> "已连续签到1天，第1组奖励".equals(text(page, R.id.title_view))));
        assertFalse(sign.isEnabled());
        assertEquals(1, me().signDays.size());
        int coins = me().coins;
        assertTrue(coins > 0);
        page.findViewById(R.id.back_btn).performClick();
        // Back on the tabs, the 游戏 list shows the balance with the day's coins, and so does the
        // 首页 list once it is shown.
        HomeView tabs = (HomeView) main.findViewById(R.id.home_pager).getParent().getParent();
        assertEquals(String.valueOf(coins), text(ReflectionHelpers.getField(tabs, "gameTab"), R.id.aviScore));
        main.findViewById(R.id.head_recommend).performClick();
        assertEquals(String.valueOf(coins), text(ReflectionHelpers.getField(tabs, "homeTab"), R.id.aviScore));
        main.showFsView();
        CheckInView again = top(CheckInView.class);
        assertFalse(again.findViewById(R.id.share_btn).isEnabled());
        assertTrue(AppHost.waitFor(() -> text(again, R.id.title_view).startsWith("已连续签到1天")));
        assertEquals(coins, me().coins);
    }
    @Test
    public void trialFromTheGroupGridUploadsTheScreenshotsOfEverySlot() throws Exception {
        Store.Task t = task("记账助手");
        me().trials.put(t.id, 1);
        PackageInfo installed = new PackageInfo();
        installed.packageName = t.packageName;
        shadowOf(main.getPackageManager()).installPackage(installed);
        main.openSearch();
        GridView grid = (GridView) top(SearchResultView.class).findViewById(R.id.grid_view);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        grid.performItemClick(null, 0, 0);
        AppTaskView page = top(AppTaskView.class);
        assertEquals(t.name, text(page, R.id.title));
        Button task = (Button) page.findViewById(R.id.bottomButton1);
        assertTrue(AppHost.waitFor(() -> "上传截图".equals(task.getText().toString())));
        assertEquals("打开", text(page, R.id.bottomButton));
        assertEquals("1.5M", text(page, R.id.size_text));
        assertEquals("1." + t.versionCode, text(page, R.id.version_text));
        ViewGroup slots = (ViewGroup) page.findViewById(R.id.uploadFileLayoutGroup);
        assertEquals(2, slots.getChildCount());
        task.performClick();
        assertTrue(AppHost.waitFor(() -> "请先根据要求选取好所有对应的截图。".equals(ShadowToast.getTextOfLatestToast())));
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
        // Each screenshot reaches the server byte for byte.
        assertEquals(2, store.files.entrySet().stream()
                .filter(e -> e.getKey().startsWith("files/trial/") && Arrays.equals(new byte[] {1, 2, 3}, e.getValue())).count());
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
        AppDetailLayout detail = top(AppDetailLayout.class);
        assertEquals(row.taskId, detail.getAppId());
        assertTrue(AppHost.waitFor(() -> row.taskName.equals(text(detail, R.id.tv_app_title))));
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
        assertEquals(PullToRefreshBase.Mode.BOTH, page.listView.getMode());
        // A pull up past the end (the library's gesture) asks for the next page.
        new ExchangeListRefreshListener(page).onPullUpToRefresh(page.listView);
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
        // The page's script calls the bridge it was given, on the WebView's own thread.
        WebView html = (WebView) page.findViewById(R.id.web_html);
        ActiveWebViewWebAppInterface bridge = (ActiveWebViewWebAppInterface) shadowOf(html).getJavascriptInterface("Android");
        Thread script = new Thread(() -> bridge.showShare("标题", "内容", null, "http://a.example/1", "77"));
        script.start();
        script.join();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_title) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("文章分享", ((TextView) dialog.findViewById(R.id.share_dialog_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.share_dialog_qq).getVisibility());
        dialog.findViewById(R.id.share_dialog_wechat_moments).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.waitFor(() -> me().shares.contains("77:4")));
        assertTrue(AppHost.waitFor(() -> MyApplication.tools.getAssetScore() == me().coins && me().coins > 0));
    }
    @Test
    public void triedAppSyncsItsCoinsOnceItRanLongEnough() throws Exception {
        Store.Task t = task("快读小说");
        install(t);
        main.handleTaskClick(item(t));
        AppDetailLayout page = top(AppDetailLayout.class);
        assertTrue(AppHost.waitFor(() -> "打开应用".equals(text(page, R.id.btn_action))));
        page.findViewById(R.id.btn_action).performClick();
        assertEquals(t.packageName, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        // Back too early: the task is offered again, its countdown goes on and nothing is synced.
        assertTrue(trialCounting());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertFalse(me().creditedTasks.contains(t.id));
        assertEquals(null, shadowOf(main).getNextStoppedService());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(t.packageName, shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(null, shadowOf(main).getNextStoppedService());
        // Back after the task's time in the app: its coins are synced and the page shows it done.
        endTrialTime();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(AppHost.waitFor(() -> "已完成".equals(text(page, R.id.tv_reward_outside))));
        assertTrue(me().creditedTasks.contains(t.id));
        assertEquals(t.coins, me().coins);
        assertEquals(t.coins, (int) MyApplication.tools.getAssetScore());
        assertEquals(null, RequestParams2.getExperience());
        assertEquals(ProcessService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }
    @Test
    public void engineAutoTaskTurnsOnOnceAndInviteShowsTheServersCounts() throws Exception {
        TaskItem2 auto = item(task("每日签到"));
        auto.adType = 11;
        main.handleTaskClick(auto);
        AppDetailLayout page = top(AppDetailLayout.class);
        Button action = (Button) page.findViewById(R.id.btn_app_action);
        assertEquals("开启", action.getText().toString());
        store.credit(me(), "test", 37);
        action.performClick();
        assertTrue(AppHost.waitFor(() -> !action.isEnabled() && "已开启".equals(action.getText().toString())));
        assertTrue(RequestParams2.isAutoTaskOn());
        // The user's credit is fetched again and shown.
        assertTrue(AppHost.waitFor(() -> "余额 : 37".equals(text(page, R.id.tv_balance))));
        page.findViewById(R.id.title_close).performClick();
        main.handleTaskClick(item(task("邀请好友")));
        AppDetailLayout invite = top(AppDetailLayout.class);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.ll_invite_friend).getVisibility());
        invite.findViewById(R.id.btn_app_action).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        // With it on, a start on WIFI offers the app tasks for download, the recommended one first.
        onWifi();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog));
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("欢迎加入挣钱吧！", text(offer, R.id.title));
        assertEquals("　　安装“快读小说、天天消消乐、记账助手”体验完成后即可轻松得到160金币奖励!", text(offer, R.id.message));
    }

    @Test
    public void addressEditorChecksThePostcodeAddsThenUpdates() throws Exception {
        ((ViewGroup) main.findViewById(R.id.group_bottom_ly)).getChildAt(4).performClick();
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.add) != null));
        main.findViewById(R.id.add).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.fillAddress(form, "张三", "13800000000", "北京市", "某路1号", "10a");
        form.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitFor(() -> "请输入正确的邮编".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.add_pc)).setText("100000");
        form.findViewById(R.id.submit).performClick();
        assertFalse(form.isShowing());
        assertTrue(AppHost.waitFor(() -> MyApplication.tools.addresses.length > 0 && MyApplication.tools.addresses[0].id > 0));
        assertEquals("某路1号", me().addresses.get(0).address);
        // The editor opens again on the saved address and updates it.
        main.findViewById(R.id.add).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("张三", ((EditText) again.findViewById(R.id.add_name)).getText().toString());
        ((EditText) again.findViewById(R.id.add_add)).setText("新路2号");
        again.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitFor(() -> "新路2号".equals(MyApplication.tools.addresses[0].categoryAlias)));
        assertEquals("新路2号", me().addresses.get(0).address);
        assertEquals(1, me().addresses.size());
    }
    @Test
    public void birthdayPickedOnTheAccountPageIsSaved() throws Exception {
        main.selectPage(4);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.account) != null));
        main.findViewById(R.id.account).performClick();
        TextView age = (TextView) main.findViewById(R.id.birthYear);
        age.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(1990, picker.getDatePicker().getYear());
        picker.updateDate(2000, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String years = (Calendar.getInstance().get(Calendar.YEAR) - 2000 + 1) + "岁";
        assertTrue(AppHost.waitFor(() -> years.equals(age.getText().toString())));
        main.findViewById(R.id.account_submit).performClick();
        assertTrue(AppHost.waitFor(() -> MyApplication.tools.birthday == 20000520));
        assertEquals(20000520, me().birthYear);
    }

    @Test
    public void smsCodeCountdownsRunSixtySecondsThenAllowAnotherCode() throws Exception {
        main.selectPage(4);
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.account) != null));
        main.findViewById(R.id.account).performClick();
        main.findViewById(R.id.forget).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) form.findViewById(R.id.forget_account)).setText(me().phone);
        Button send = (Button) form.findViewById(R.id.forget_checkBtn);
        send.performClick();
        TextView wait = (TextView) form.findViewById(R.id.tv_wait);
        assertTrue(AppHost.waitFor(() -> "60秒后可重新发送".equals(wait.getText().toString())));
        assertFalse(send.isEnabled());
        assertTrue(store.codes.containsKey(me().phone));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals(View.INVISIBLE, wait.getVisibility());
        form.dismiss();
        // The register page counts down on its own counter.
        main.showRecommendPage(true);
        RegisterView register = top(RegisterView.class);
        register.findViewById(R.id.tv_switch_register).performClick();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13912345679");
        Button registerSend = (Button) register.findViewById(R.id.btn_send_code);
        registerSend.performClick();
        TextView counter = (TextView) register.findViewById(R.id.tv_counter);
        assertTrue(AppHost.waitFor(() -> "60秒后重新获取".equals(counter.getText().toString())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(registerSend.isEnabled());
        assertEquals(View.INVISIBLE, counter.getVisibility());
    }
    @Test
    public void freeSpinsEndInThreeExtraTasksThenTheFirstOpens() throws Exception {
        me().freeSpins = 10;
        // The slot icons load through the image loader, whose proxy check needs the network's type name.
        onWifi();
        main.showEiView();
        ViewGroup pages = (ViewGroup) main.findViewById(R.id.fl_container);
        LuckyCoinPanel panel = (LuckyCoinPanel) pages.getChildAt(pages.getChildCount() - 1);
        assertTrue(AppHost.waitFor(() -> panel.findViewById(R.id.checkBtnSpin) != null));
        CheckBox spin = (CheckBox) panel.findViewById(R.id.checkBtnSpin);
        for (int i = 0; i < 10; i++) {
            spin.setChecked(!spin.isChecked());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AppHost.waitFor(() -> true);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("额外金币任务选择", shadowOf(dialog).getTitle().toString());
        ListView tasks = (ListView) dialog.findViewById(R.id.listView);
        assertEquals(3, tasks.getAdapter().getCount());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.waitFor(() -> "请选择3个额外金币任务!".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());
        for (int i = 0; i < 3; i++) {
            tasks.performItemClick(tasks.getAdapter().getView(i, null, tasks), i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDetailLayout detail = top(AppDetailLayout.class);
        Store.Task first = store.tasks.get(detail.getAppId());
        assertTrue(AppHost.waitFor(() -> first.name.equals(text(detail, R.id.tv_app_title))));
        assertEquals(1, me().notices.size());
        assertEquals(null, panel.getParent());
    }
}
