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
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.eltelio.zqb.tools.RequestParams2;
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
    }

    private static boolean guideRequested(MainActivity main) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (GuidePageActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstRunOpensTheGuide() throws Exception {
        assertFalse(guideRequested((MainActivity) AppHost.startApp()));
        // A new install or version: the splash hands over the same way.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().remove("verUpdate").commit();
        RequestParams2.initPrefs();
        assertTrue(guideRequested(Robolectric.buildActivity(MainActivity.class).setup().get()));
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
