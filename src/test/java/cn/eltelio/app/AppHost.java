package cn.eltelio.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadService;

import cn.eltelio.zqb.tools.LocalConfig;
import server.StubServer;

/**
 * The host's part, shared by the tests of every area: the stand-in server, a phone to start on,
 * the saved host setting, and the launch of the manifest's launcher activity.
 */
public final class AppHost {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    /**
     * A new process starts with these cleared; in one test JVM they would keep the last test's
     * values (and its closed databases).
     */
    private static final String[][] PROCESS_STATE = {
            {"cn.eltelio.zqb.tools.RequestParams2", "prefs", "installedApps", "deviceCache", "versionUpdated"},
            {"kf156.application.MyApplication", "tools"},
            {"unnamed.ApiClient", "baseHost", "dbmHost"},
            {"cn.eltelio.zqb.tools.AppDbHelper", "instance"},
            {"cn.eltelio.zqb.tools.LockDbHelper", "instance"},
            {"cn.eltelio.shop.ShoppingDbHelper", "instance"},
            {"cn.eltelio.app.MainActivity", "instance"},
            {"com.xd.sdk.download.AppDownloadManager", "instance"},
            {"com.xd.sdk.download.AppDownloadDataProvider", "mInstance"}};

    /**
     * Starts the stand-in server with fresh state, hands the app its download service, makes the
     * device a phone (android id, IMEI, phone-state permission) and saves the server as the app's
     * host: SharedPreferences "data" key "host" and LocalConfig.hosts, and "fixedHost" for the
     * fixed outside hosts. The splash reads the saved hosts when this version of the app ran
     * before (key "verUpdate"); after an update it probes its built-in ones. The device's
     * saved account (LocalConfig.url) is PHONE / PASSWORD on the server, so the splash goes
     * straight on to the hub; without one it shows the register form. Returns the server's URL.
     */
    public static String setUp() throws Exception {
        String url = StubServer.start();
        // The setting of the fixed outside hosts (IP look-ups, APK downloads), read from
        // ApiClient's first use on.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putString("fixedHost", url).commit();
        // Requests of the last test still on their way are dropped, as a process end would drop them.
        if (unnamed.ApiClient.instance != null) {
            unnamed.ApiClient.instance.resetHttpClient();
        }
        for (String[] entry : PROCESS_STATE) {
            for (int i = 1; i < entry.length; i++) {
                Field field = Class.forName(entry[0]).getDeclaredField(entry[i]);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? Boolean.FALSE : null);
            }
        }
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The download service that the app binds at start: the manager binds it anew.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppDownloadService.class),
                Robolectric.setupService(AppDownloadService.class).onBind(null));
        AppDownloadManager.getInstance();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        app.getSharedPreferences("data", 0).edit().putString("host", url).putInt("verUpdate", version).commit();
        LocalConfig config = new LocalConfig();
        config.hosts = new String[] {url};
        config.url = String.valueOf(StubServer.state().addUser(PHONE, PASSWORD, 0, 0).id);
        LocalConfig.save(app, config);
        return url;
    }

    /**
     * Runs the main looper until the condition holds; false after 15 s. Requests and the splash
     * work run on other threads, so the looper is idled again and again.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Types the address form's five fields: name, phone, city, street and postcode. */
    public static void fillAddress(Dialog form, String... values) {
        int[] fields = {R.id.add_name, R.id.add_tel, R.id.add_city, R.id.add_add, R.id.add_pc};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
    }

    /** Installs an app on the device with a launcher activity, so that it can be started. */
    public static void installApp(Context context, String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(installed);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launch, launcher);
    }

    /**
     * Launches the manifest's launcher activity (the splash).
     */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Launches the app and lets the splash hand over; returns the activity it starts, or null when
     * it starts none.
     */
    public static Activity startApp() throws Exception {
        final Activity splash = launch();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        if (next[0] == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}
