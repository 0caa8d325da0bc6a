package cn.talrolor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.shop.DepositActivity;
import cn.eltelio.zqb.tools.RequestParams2;
import kf156.application.MyApplication;
import server.StubServer;
import server.Store;
import unnamed.MediaEntry;
import unnamed.TaskEntry;
import unnamed.TaskItem;
import unnamed.TaskItem2;
import unnamed.UpgradeInfo;

/**
 * The "我的" page and the pages it opens, from the hub's tab 4 with the stand-in server behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageJobsTest {
    private String host;
    private MainActivity main;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        host = AppHost.setUp();
        start();
        me = StubServer.state().users.get(Long.valueOf(MyApplication.tools.userId));
    }

    private void start() throws Exception {
        main = (MainActivity) AppHost.startApp();
        AppHost.waitFor(() -> true);
    }

    private UserCenterView userPage() throws Exception {
        ((ViewGroup) main.findViewById(R.id.group_bottom_ly)).getChildAt(4).performClick();
        AppHost.waitFor(() -> true);
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof UserCenterView) {
                return (UserCenterView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no user page");
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row button of task id in a section list of the newbie page. */
    private static Button taskButton(ViewGroup section, long id) {
        for (int i = 0; i < section.getChildCount(); i++) {
            Button button = (Button) section.getChildAt(i).findViewById(R.id.btn_reward);
            if (((TaskEntry) button.getTag()).id == id) {
                return button;
            }
        }
        throw new AssertionError("no task " + id);
    }

    private static View top(ViewGroup page) {
        return page.getChildAt(page.getChildCount() - 1);
    }

    private View topPage() {
        return top((ViewGroup) main.findViewById(R.id.fl_container));
    }

    private static void click(Dialog dialog, int button) throws Exception {
        dialog.findViewById(button).performClick();
        AppHost.waitFor(() -> true);
    }

    @Test
    public void savedProfileComesBackFromTheServer() throws Exception {
        UserCenterView page = userPage();
        page.findViewById(R.id.account).performClick();
        View account = top(page);
        ((EditText) account.findViewById(R.id.nick)).setText("小明");
        ((EditText) account.findViewById(R.id.phone)).setText("2380000111");
        account.findViewById(R.id.account_submit).performClick();
        assertEquals("请输入正确的手机号码", ((EditText) account.findViewById(R.id.phone)).getError().toString());
        ((EditText) account.findViewById(R.id.phone)).setText("13800001111");
        ((EditText) account.findViewById(R.id.qq)).setText("123456");
        account.findViewById(R.id.account_submit).performClick();
        assertTrue(AppHost.waitFor(() -> "13800001111".equals(me.phone)));
        assertEquals("小明", me.nick);
        assertEquals("123456", me.qq);

        start();
        page = userPage();
        page.findViewById(R.id.account).performClick();
        assertEquals("小明", ((EditText) top(page).findViewById(R.id.nick)).getText().toString());
        assertEquals("13800001111", ((EditText) top(page).findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void accountPageWaitsForALogIn() throws Exception {
        RequestParams2.hasDeviceCache();
        RequestParams2.deviceCache.url = null;
        UserCenterView page = userPage();
        page.findViewById(R.id.account).performClick();
        assertEquals(1, page.getChildCount());
        assertEquals("立即注册/登录", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void settingsTogglesSurviveARestartOfThePage() throws Exception {
        UserCenterView page = userPage();
        page.findViewById(R.id.setup).performClick();
        ToggleButton lock = (ToggleButton) top(page).findViewById(R.id.setup_toggle_lock);
        ToggleButton noti = (ToggleButton) top(page).findViewById(R.id.setup_toggle_noti);
        boolean notified = noti.isChecked();
        noti.performClick();
        assertEquals(!notified, RequestParams2.isNotificationEnabled());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "cn.eltelio.zqb.notiStateChanged".equals(i.getAction())));
        assertTrue(lock.isChecked());
        lock.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.negative);
        assertTrue(lock.isChecked());
        assertTrue(RequestParams2.isLockEnabled());
        lock.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.positive);
        assertFalse(RequestParams2.isLockEnabled());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getChildCount());
        start();
        page = userPage();
        page.findViewById(R.id.setup).performClick();
        assertFalse(((ToggleButton) top(page).findViewById(R.id.setup_toggle_lock)).isChecked());
        assertEquals(!notified, ((ToggleButton) top(page).findViewById(R.id.setup_toggle_noti)).isChecked());
    }

    @Test
    public void webPageShowsItsTitleRunsRechargeAndCloses() throws Exception {
        UserCenterView page = userPage();
        page.findViewById(R.id.deposit).performClick();
        assertEquals(DepositActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.about).performClick();
        AppHost.waitFor(() -> true);
        ZQBWebView web = (ZQBWebView) top(page);
        WebView html = (WebView) web.findViewById(R.id.web_html);
        TextView title = (TextView) web.findViewById(R.id.app_title_1);
        assertEquals("加载中...", title.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.group_bottom_ly).getVisibility());
        shadowOf(html).getWebViewClient().onReceivedError(html, -2, "host lookup", "x");
        assertEquals("code:-2 host lookup", ((TextView) html.findViewById(R.id.title)).getText().toString());
        web.reload();
        shadowOf(html).getWebViewClient().onPageFinished(html, "x");
        assertEquals("关于", title.getText().toString());
        assertNull(html.findViewById(R.id.title));

        Object bridge = shadowOf(html).getJavascriptInterface("Android");
        Method recharge = bridge.getClass().getMethod("recharge");
        recharge.setAccessible(true);
        recharge.invoke(bridge);
        assertEquals(DepositActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        web.findViewById(R.id.btn_back).performClick();
        assertEquals(1, page.getChildCount());
        assertEquals(View.VISIBLE, page.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_bottom_ly).getVisibility());
    }

    @Test
    public void headerTaskIconShowsTheServersTasksInTheSignInGrids() throws Exception {
        Store.Task done = StubServer.state().tasks.values().iterator().next();
        me.creditedTasks.add(done.id);
        me.creditDays.put(done.id, new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
        main.findViewById(R.id.icon4).performClick();
        SignInView page = (SignInView) topPage();
        GridView today = (GridView) page.findViewById(R.id.todayGrid);
        GridView fresh = (GridView) page.findViewById(R.id.secondGrid);
        assertTrue(AppHost.waitFor(() -> fresh.getAdapter() != null));
        TaskItem first = (TaskItem) fresh.getAdapter().getItem(0);
        assertEquals(StubServer.state().tasks.get(first.id).name, first.taskName);
        assertEquals(done.id, ((TaskItem) today.getAdapter().getItem(0)).id);
        page.completeSignIn(done.id);
        View cell = today.getAdapter().getView(0, null, today);
        assertEquals("已签到", ((TextView) cell.findViewById(R.id.rewardText)).getText().toString());
        fresh.performItemClick(null, 0, first.id);
        assertTrue(main.hasOpened(first.id));
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.tv_app_title) != null));
        assertEquals(first.taskName, ((TextView) topPage().findViewById(R.id.tv_app_title)).getText().toString());
    }

    @Test
    public void payAppListShowsTheServersTrialsTwoToARow() throws Exception {
        main.openSearch();
        SearchResultView page = (SearchResultView) topPage();
        assertEquals("你玩游戏我买单", ((TextView) page.findViewById(R.id.header_title_text)).getText().toString());
        GridView grid = (GridView) page.findViewById(R.id.grid_view);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        long trials = StubServer.state().tasks.values().stream().filter(t -> t.review).count();
        assertEquals(trials, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(0, null, grid);
        row.measure(0, 0);
        assertEquals(row.getMeasuredHeight() * ((trials + 1) / 2), grid.getLayoutParams().height);
        page.findViewById(R.id.cancel_button).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_bottom_ly).getVisibility());
    }

    @Test
    public void screenshotIsPickedTurnedUprightAndUploaded() throws Exception {
        ListView list = (ListView) main.findViewById(R.id.viewpager).findViewWithTag("listView");
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
        TaskItem2 task = (TaskItem2) list.getItemAtPosition(list.getHeaderViewsCount());
        main.handleTaskClick(task);
        assertTrue(AppHost.waitFor(() -> topPage().findViewById(R.id.btn_screenshot_reward) != null));
        MediaEntry entry = (MediaEntry) topPage().findViewById(R.id.btn_screenshot_reward).getTag();
        topPage().findViewById(R.id.btn_screenshot_reward).performClick();
        ScreenshotUploadView page = (ScreenshotUploadView) topPage();
        page.findViewById(R.id.upload).performClick();
        assertNull(page.screenshot);

        page.findViewById(R.id.screenshot).performClick();
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(80, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(shot)));
        assertEquals(40, page.screenshot.getWidth());
        assertEquals(80, page.screenshot.getHeight());
        page.findViewById(R.id.upload).performClick();
        String file = "files/shot/" + me.id + "-" + task.taskId + "-" + entry.mediaId + ".jpg";
        assertTrue(AppHost.waitFor(() -> StubServer.state().files.containsKey(file)));
        assertTrue(AppHost.waitFor(() -> !(topPage() instanceof ScreenshotUploadView)));
        assertEquals(2, entry.resourceSize);
    }

    @Test
    public void feedbackIsRequiredThenReachesTheServer() throws Exception {
        UserCenterView page = userPage();
        page.findViewById(R.id.feedback).performClick();
        View form = top(page);
        form.findViewById(R.id.feedback_submit).performClick();
        assertEquals("反馈信息不能为空，感谢您的支持！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) form.findViewById(R.id.feedbackET)).setText("签到按钮太小");
        form.findViewById(R.id.feedback_submit).performClick();
        assertTrue(AppHost.waitFor(() -> StubServer.state().feedback.size() == 1));
        assertEquals("签到按钮太小", StubServer.state().feedback.get(0).text);
        // Answered: the next visit shows the question, its date, then the reply under it.
        StubServer.state().feedback.get(0).answer = "已调大";
        page.findViewById(R.id.feedback).performClick();
        ViewGroup qa = (ViewGroup) top(page).findViewById(R.id.root3);
        assertTrue(AppHost.waitFor(() -> qa.getVisibility() == View.VISIBLE));
        assertEquals("签到按钮太小", ((TextView) qa.getChildAt(0)).getText().toString());
        assertEquals("已调大", ((TextView) qa.getChildAt(2)).getText().toString());
    }

    @Test
    public void updateCheckDownloadsANewerVersionAndInstallsIt() throws Exception {
        UserCenterView page = userPage();
        page.findViewById(R.id.update).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("已是最新版本"));
        StubServer.state().files.put("files/apk/zqb-9.9.apk", new byte[] {1, 2, 3});
        UpgradeInfo info = new UpgradeInfo();
        info.versionCode = 999;
        info.versionName = "9.9";
        info.updateUrl = host + "files/apk/zqb-9.9.apk";
        MyApplication.tools.upgradeInfo = info;
        page.findViewById(R.id.update).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("升级", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertTrue(install[0].getData().getPath().endsWith("挣钱吧_9.9.apk"));
        // Once downloaded, the package is offered without traffic.
        page.findViewById(R.id.update).performClick();
        assertEquals("免流量升级", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void newbieTaskIsClaimedOnceAndAShareUnlocksItsClaim() throws Exception {
        me.nick = "小明";
        start();
        int coins = me.coins;
        main.findViewById(R.id.head_task).performClick();
        assertTrue(AppHost.waitFor(() -> find(main.findViewById(R.id.home_pager), TaskRewardView.class) != null
                && find(main.findViewById(R.id.home_pager), TaskRewardView.class).findViewById(R.id.active_list) != null));
        TaskRewardView page = find(main.findViewById(R.id.home_pager), TaskRewardView.class);
        Button claim = taskButton((ViewGroup) page.findViewById(R.id.new_user_list), 2485);
        assertEquals("领取", claim.getText().toString());
        assertEquals("未完成", taskButton((ViewGroup) page.findViewById(R.id.new_user_list), 2486).getText().toString());
        claim.performClick();
        assertTrue(AppHost.waitFor(() -> !claim.isEnabled()));
        assertEquals("已领取", claim.getText().toString());
        assertEquals(coins + StubServer.state().tasks.get(2485L).coins, me.coins);
        assertEquals(page.coins + "金币", ((TextView) page.findViewById(R.id.mine_coins)).getText().toString());
        assertTrue(me.creditedTasks.contains(2485L));

        Button share = taskButton((ViewGroup) page.findViewById(R.id.active_list), 2489);
        assertEquals("分享", share.getText().toString());
        share.performClick();
        assertTrue(AppHost.waitFor(() -> "领取".equals(share.getText().toString())));
        assertTrue(me.actions.contains(5));
        page.findViewById(R.id.clear).performClick();
        assertTrue(AppHost.waitFor(() -> page.findViewById(R.id.other_title).getVisibility() == View.GONE));
    }
}
