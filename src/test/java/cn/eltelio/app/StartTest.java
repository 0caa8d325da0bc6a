package cn.eltelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import cn.eltelio.zqb.tools.RequestParams2;
import kf156.application.MyApplication;
import server.StubServer;
import unnamed.TaskItem2;

/**
 * The program start: splash, hand-over to the hub, its tabs, the first-run guide and the
 * no-network dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    private static ListView homeList(MainActivity main) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.viewpager).findViewWithTag("listView");
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2));
        return list;
    }

    @Test
    public void startReachesHubWithTheServersTasks() throws Exception {
        Activity shown = AppHost.startApp();
        assertTrue(shown instanceof MainActivity);
        ListView list = homeList((MainActivity) shown);
        TaskItem2 first = (TaskItem2) list.getItemAtPosition(list.getHeaderViewsCount());
        assertTrue(StubServer.state().tasks.containsKey(first.taskId));
        TextView title = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.title);
        assertEquals(first.taskName, title.getText().toString());
    }

    @Test
    public void tabClickSwitchesPages() throws Exception {
        MainActivity main = (MainActivity) AppHost.startApp();
        ViewGroup tabBar = (ViewGroup) main.findViewById(R.id.group_bottom_ly);
        tabBar.getChildAt(3).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(3, main.viewPager.getCurrentItem());
        tabBar.getChildAt(0).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(0, main.viewPager.getCurrentItem());
        // Swiped to, the user page shows the profile as it is now.
        main.viewPager.setCurrentItem(4);
        AppHost.waitFor(() -> true);
        main.viewPager.setCurrentItem(0);
        MyApplication.tools.nickName = "小明";
        main.viewPager.setCurrentItem(4);
        AppHost.waitFor(() -> true);
        assertEquals("小明", ((TextView) main.findViewById(R.id.userName)).getText().toString());
    }

    private static Intent guideRequest(MainActivity main) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (GuidePageActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                return started.intent;
            }
        }
        return null;
    }

    @Test
    public void firstRunOpensTheGuideWhoseLastPageClosesIt() throws Exception {
        assertNull(guideRequest((MainActivity) AppHost.startApp()));
        // A new install or version: the splash hands over the same way, through the saved host.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().remove("verUpdate").commit();
        Intent request = guideRequest((MainActivity) AppHost.startApp());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, request).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.snap_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        pager.setCurrentItem(2, false);
        AppHost.waitFor(() -> true);
        assertFalse(guide.isFinishing());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof RelativeLayout) {
                ((ViewGroup) pager.getChildAt(i)).getChildAt(1).performClick();
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void newerServerVersionIsOfferedAtStart() throws Exception {
        StubServer.state().appVersionCode = 59;
        StubServer.state().appVersionName = "5.9";
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(wifi);
        AppHost.launch();
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本5.9", shadowOf(offer).getMessage().toString());
        assertEquals("升级", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // 取消 ignores the offer; a forced update is offered all the same, and 退出 closes the app.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.waitFor(RequestParams2::isUpdateIgnored));
        StubServer.state().appVersionForced = true;
        Activity splash = AppHost.launch();
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer));
        Button quit = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("退出", quit.getText().toString());
        quit.performClick();
        assertTrue(AppHost.waitFor(splash::isFinishing));
    }

    @Test
    public void withoutNetworkTheSplashAsksForIt() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = AppHost.launch();
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无网络连接", shadowOf(dialog).getTitle().toString());
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
