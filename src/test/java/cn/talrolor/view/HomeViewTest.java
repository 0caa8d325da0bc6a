package cn.talrolor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import server.Store;
import server.StubServer;

/**
 * The hub's first tab: the home container's four tabs, its paged task list, and the share from its
 * web page's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchPagesAndTheWebBridgeSharesWithReward() throws Exception {
        AppHost.setUp();
        MainActivity main = (MainActivity) AppHost.startApp();
        View home = main.findViewById(R.id.viewpager);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        assertEquals("首页", text(home, R.id.app_title_1));
        int[] tabs = {R.id.head_recommend, R.id.head_task, R.id.head_active, R.id.head_game};
        String[] names = {"首页", "新手任务", "玩家互动广场", "游戏"};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(names[i], text(home, tabs[i]));
            assertTrue(home.findViewById(tabs[i]).isShown());
        }

        home.findViewById(R.id.head_task).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("新手任务", text(home, R.id.app_title_1));
        assertTrue(AppHost.waitFor(() -> pager.findViewById(R.id.new_user_list) != null
                && ((ViewGroup) pager.findViewById(R.id.new_user_list)).getChildCount() > 0));

        home.findViewById(R.id.head_active).performClick();
        assertEquals(2, pager.getCurrentItem());
        WebView web = (WebView) pager.findViewById(R.id.web_html);
        // A failed page still finishes, and the title keeps the failure.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "x");
        shadowOf(web).getWebViewClient().onPageFinished(web, "x");
        assertEquals("加载失败", text(home, R.id.app_title_1));
        // The page's script calls the bridge on the WebView's own thread.
        HomeViewWebAppInterface bridge = (HomeViewWebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        Thread script = new Thread(() -> bridge.showShare("标题", "内容", "", "http://example.org/a", "77"));
        script.start();
        script.join();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_title) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("文章分享", text(dialog.getWindow().getDecorView(), R.id.share_dialog_title));
        assertFalse(dialog.findViewById(R.id.share_dialog_qq).isShown());
        dialog.findViewById(R.id.share_dialog_qzon).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.waitFor(() -> StubServer.state().byPhone(AppHost.PHONE).shares.contains("77:6")));
        assertTrue(ShadowToast.showedToast("分享QQ空间成功"));
    }

    @Test
    public void homeListShowsBalanceAndBannersThenLoadsTheNextPageAtItsEnd() throws Exception {
        AppHost.setUp();
        Store store = StubServer.state();
        for (int i = 0; i < 20; i++) {
            Store.Task task = new Store.Task();
            task.id = store.nextId();
            task.name = "应用" + i;
            task.title = "下载试玩";
            task.packageName = "com.example.app" + i;
            task.section = "游戏";
            store.tasks.put(task.id, task);
        }
        store.credit(store.byPhone(AppHost.PHONE), "test", 120);
        View home = AppHost.startApp().findViewById(R.id.viewpager);
        ListView list = (ListView) home.findViewWithTag("listView");
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getFooterViewsCount() == 1));
        assertEquals("120", text(home, R.id.aviScore));
        assertEquals(View.VISIBLE, home.findViewById(R.id.adLayout).getVisibility());
        // The user scrolls to the footer and stops there: 10 tasks a page, 26 in all.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        View footer = ((HomePageView) list.getParent().getParent()).footerView;
        for (int rows : new int[] {12, 22}) {
            assertEquals(rows, list.getAdapter().getCount());
            assertEquals("下拉加载", ((TextView) footer.findViewWithTag("moretext")).getText().toString());
            scroll.onScroll(list, 0, rows, rows);
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() > rows));
        }
        assertEquals(27, list.getAdapter().getCount());
        assertEquals(0, list.getFooterViewsCount());
    }
}
