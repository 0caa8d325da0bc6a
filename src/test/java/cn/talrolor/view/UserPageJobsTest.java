package cn.talrolor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.shop.DepositActivity;
import cn.eltelio.zqb.tools.LocalConfig;
import cn.eltelio.zqb.tools.RequestParams2;
import kf156.application.MyApplication;
import server.StubServer;
import server.Store;
import unnamed.TaskItem;

/**
 * The "我的" page and the pages it opens, from the hub's tab 4 with the stand-in server behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageJobsTest {
    private MainActivity main;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        start();
        me = StubServer.state().users.get(Long.valueOf(MyApplication.tools.userId));
    }

    private void start() throws Exception {
        main = (MainActivity) AppHost.startApp();
        AppHost.waitFor(() -> true);
    }

    /** What a log-in leaves behind: the account's id saved with the device settings. */
    private void logIn() {
        LocalConfig config = LocalConfig.load(main);
        config.url = MyApplication.tools.userId;
        LocalConfig.save(main, config);
        RequestParams2.deviceCache = config;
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
        logIn();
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
        UserCenterView page = userPage();
        page.findViewById(R.id.account).performClick();
        assertEquals(1, page.getChildCount());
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
    }

    @Test
    public void payAppListShowsTheServersTrialsTwoToARow() throws Exception {
        main.findViewById(R.id.icon1).performClick();
        topPage().findViewById(R.id.searchBtn).performClick();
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
        assertTrue(topPage() instanceof AppListView);
    }
}
