package cn.eltelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import cn.eltelio.zqb.tools.AppDbHelper;
import cn.eltelio.zqb.tools.LockManager;
import kf156.application.MyApplication;
import server.Store;
import server.StubServer;
import unnamed.ApiClient;
import unnamed.ForegroundAppTask;
import unnamed.LockTaskItem;
import unnamed.Record;

/**
 * The background side of cn.eltelio.app: the services the network broadcast starts, their timed
 * jobs, the lock screen that screen-off brings up, the experience timer and the package receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    private Application app;
    private MainActivity main;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        main = (MainActivity) AppHost.startApp();
        app = RuntimeEnvironment.getApplication();
        me = StubServer.state().users.get(Long.valueOf(MyApplication.tools.userId));
    }

    private String nextService() {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void setForeground(String packageName) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, 1, new String[] {packageName});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(process));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Drags the lock screen's slide bar from its middle to one end and lets go. */
    private static void swipe(View slideBar, boolean left) {
        slideBar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(slideBar.getWidth(), slideBar.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        float y = slideBar.getHeight() * 0.902439f;
        float x = left ? 1 : slideBar.getWidth() - 1;
        slideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slideBar.getWidth() / 2f, y, 0));
        slideBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        slideBar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The server's lock offers, as the report job loads them; open at every hour for the test. */
    private static List<LockTaskItem> loadLockOffers() throws Exception {
        LockManager.getInstance().getItems().clear();
        LockManager.getInstance().loadFromServer();
        assertTrue(AppHost.waitFor(() -> !LockManager.getInstance().getItems().isEmpty()));
        for (LockTaskItem item : LockManager.getInstance().getItems()) {
            item.timeSlots = null;
        }
        return LockManager.getInstance().getItems();
    }

    private LockScreenActivity screenOff() {
        Robolectric.buildService(AppService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        View guide = activity.findViewById(R.id.continue_button);
        if (guide != null) {
            guide.performClick();
        }
        return activity;
    }

    @Test
    public void networkBroadcastStartsTheServicesWhichComeBackWhenDestroyed() throws Exception {
        shadowOf(app).clearStartedServices();
        ApiClient.realIp = null;
        ApiClient.apiKey = "";
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo",
                ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReceiverService.class.getName(), nextService());
        // The IP look-ups went to the stand-in (setting fixedHost), which answered the caller's address.
        assertTrue(AppHost.waitFor(() -> "127.0.0.1".equals(ApiClient.realIp) && ApiClient.apiKey.contains("\"ip\":\"127.0.0.1\"")));
        ReceiverService receiver = Robolectric.buildService(ReceiverService.class).create().startCommand(0, 1).get();
        assertEquals(NotificationService.class.getName(), nextService());
        assertEquals(AppService.class.getName(), nextService());
        Robolectric.buildService(AppService.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppService.class.getName(), nextService());
        receiver.onDestroy();
    }

    @Test
    public void notificationServiceRunsTheDueUpdateCheckAndLockRefresh() throws Exception {
        StubServer.state().appVersionCode = 99;
        LockManager.getInstance().getItems().clear();
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
        assertTrue(AppHost.waitFor(() -> MyApplication.tools.upgradeInfo != null && !LockManager.getInstance().getItems().isEmpty()));
        assertEquals(99, MyApplication.tools.upgradeInfo.versionCode);
        service.destroy();
    }

    @Test
    public void appsOfTheTasksAreCountedInFrontAndReported() throws Exception {
        Record record = new Record();
        record.packageName = "com.example.game1";
        record.title = "天天消消乐";
        AppDbHelper.getInstance().insert(record);
        ForegroundAppTask task = new ForegroundAppTask(app);
        setForeground("com.example.game1");
        setForeground("com.android.launcher");
        setForeground("com.example.game1");
        task.trigger();
        assertTrue(AppHost.waitFor(() -> StubServer.state().logs.toString().contains("ApkLog")));
        String log = StubServer.state().logs.toString();
        assertTrue(log, log.contains("com.example.game1") && log.contains("\"count\":2"));
        task.onReset();
    }

    @Test
    public void experienceTimerFloatsAndLeavingTheAppCallsTheHubBack() throws Exception {
        Intent start = new Intent(app, ProcessService.class).putExtra("packageName", "com.example.game1")
                .putExtra("experienceTime", 180).putExtra("infoText", "体验3分钟即可获得金币");
        ServiceController<ProcessService> timer = Robolectric.buildService(ProcessService.class, start).create().startCommand(0, 1);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream()
                .anyMatch(v -> v.findViewById(R.id.countdown_text) != null));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's activities
        }
        setForeground("com.example.game1");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        setForeground("com.other.app");
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        timer.destroy();
    }

    @Test
    public void installWhileTheHubRunsIsBookkeptAndSynced() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.reader";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.name = "快读小说";
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.reader")));
        shadowOf(Looper.getMainLooper()).idle();
        Record record = AppDbHelper.getInstance().findByPackage("com.example.reader");
        assertNotNull(record);
        assertTrue(!record.deleted);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "cn.eltelio.zqb.installed".equals(i.getAction())));
        assertTrue(AppHost.waitFor(() -> me.installed.contains("com.example.reader")));
    }

    @Test
    public void screenOffShowsTheOffersAndALeftSwipeSyncsAndOpensTheTask() throws Exception {
        LockTaskItem first = loadLockOffers().get(0);
        first.actionType = 5;
        LockScreenActivity lock = screenOff();
        assertEquals(first, lock.getCurrentItem());
        assertEquals(Integer.MAX_VALUE, lock.adapter.getCount());
        assertTrue(((android.widget.TextView) lock.findViewById(R.id.timeText)).getText().toString().matches("\\d\\d:\\d\\d"));
        swipe(lock.slideView, true);
        assertTrue(lock.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.id, ((LockTaskItem) opened.getSerializableExtra(LockTaskItem.TAG)).id);
        assertTrue(AppHost.waitFor(() -> me.creditedTasks.contains(first.id) && me.actions.contains(1) && first.isClosed()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("恭喜获得50金币", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText());
        // the user is busy with the task just opened: the next screen-off shows no lock screen
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rightSwipeOnlyRemindsAndHomeKeyCloses() throws Exception {
        loadLockOffers();
        LockScreenActivity lock = screenOff();
        swipe(lock.slideView, false);
        assertTrue(lock.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> me.actions.contains(2)));
        assertTrue(!me.actions.contains(1));
        LockScreenActivity again = screenOff();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }
}
