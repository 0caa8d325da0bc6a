/*
 * The launch screen. It checks the device and network, loads or builds the saved LocalConfig, and
 * starts background threads that probe API hosts and fetch the server configuration. The
 * configuration is applied in applyConfig, which may offer an update. The next screen opens only
 * after two calls to enterMain, one from the splash timing and one from the config or update path,
 * so neither can open MainActivity alone. Static helpers let the nested listeners and threads
 * reach private state and UI actions.
 */
package cn.eltelio.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

import java.util.Timer;

import cn.eltelio.zqb.tools.LocalConfig;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;
import kf156.application.MySplashActivity;

import unnamed.ApkDownloader;
import unnamed.StatsReporter;
import unnamed.UpgradeInfo;
import unnamed.ApiClient;

public class SplashActivity extends MySplashActivity {
    /**
     * Set whenever userInfo differs from what is stored; applyConfig then saves it.
     */
    boolean dirtyConfig = false;
    /**
     * Default API hosts, tried in order by tryHosts; a saved host list can replace them.
     */
    String[] hostUrls = {"http://api.service.example/","http://api2.backup-service.example/"};
    private String[] cdnUrls = {"http://cs1.service.example/"};
    int hostIndex = -1;
    /**
     * Only ever set to true, through markSkipRequested.
     */
    boolean skipRequested = false;
    int tickCount;
    /**
     * Set by markHostSuccess once a host answers, and checked by tryHosts so no further hosts are
     * tried.
     */
    boolean hostSuccess;
    ApkDownloader apkDownloader;
    LinearLayout splashContainer;

    private Timer timer;
    private boolean emulator;
    LocalConfig userInfo;
    /**
     * False until the first enterMain call; the second call opens MainActivity.
     */
    private boolean readyToEnter;
    private boolean networkAvailable;

    public SplashActivity() {
        super(0L);
    }

    static void dispatchConfig(SplashActivity activity, UserProfile profile) {
        activity.handleConfig(profile);
    }

    static void showError(SplashActivity activity, String message) {
        // The error dialog has just one exit button, and both clicking it and cancelling go to
        // dedicated listeners.
        activity.showAlertDialog(activity, "错误", message, "退出", null, new ErrorDialogClickListener(activity), new ErrorDialogCancelListener(activity));
    }

    static void showNotice(SplashActivity activity, String title, String msg, String button2) {
        activity.showMessage(title, msg, null, button2);
    }

    static void showUpdateDialog(SplashActivity activity, String apkUrl, String description, boolean forced) {
        // The last argument is true only for optional updates, so a forced update gets no way to
        // decline.
        activity.apkDownloader = new ApkDownloader(activity, "版本更新", description, apkUrl, !forced);
        UpdateListener listener = new UpdateListener(activity, forced);
        activity.apkDownloader.setListener(listener);
        activity.apkDownloader.show();
        if (!forced) {
            // An optional update does not block start-up: this counts as one of the two enterMain
            // calls while the download dialog stays up.
            activity.enterMain();
        }
    }

    /**
     * Sends a test request to each non-empty URL, each with its own handler; a null or empty array
     * sends nothing.
     */
    static void probeUrls(SplashActivity activity, String[] urls) {
        if (urls != null && urls.length > 0) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    ApiClient.postTestUrl(url, new UrlCheckHandler(activity, url));
                }
            }
            return;
        }
    }

    private void handleConfig(UserProfile profile) {
        // All config handling is moved to the UI thread; a null profile comes from
        // handleEmptyConfig.
        runOnUiThread(new HandleConfigRunnable(this, profile));
    }

    static void applyConfig(SplashActivity activity, UserProfile profile) {
        if (!TextUtils.isEmpty(profile.apiSetting)) {
            // An empty apiSetting keeps the current host.
            ApiClient.setDbmHost(profile.apiSetting);
        }
        RequestParams2.refreshDeviceParams();
        RequestParams2.refreshDailyState();
        if (activity.dirtyConfig) {
            // Hosts from the server are stored only while the config is already marked dirty, and
            // an empty list keeps the old hosts.
            if (profile.hosts != null && profile.hosts.length > 0) {
                activity.userInfo.hosts = profile.hosts;
            }
            RequestParams2.deviceCache = activity.userInfo;
            LocalConfig.save(activity, activity.userInfo);
        }
        UpgradeInfo update = profile.upgradeInfo;
        // a newer version is offered when forced, otherwise only on WIFI and if not ignored
        if (update != null && update.versionCode > DeviceUtils.getAppVersionCode() && !TextUtils.isEmpty(update.updateUrl)
                && (update.forceUpdate || !RequestParams2.isUpdateIgnored() && "WIFI".equals(DeviceUtils.getDeviceInfo().networkType))) {
            activity.runOnUiThread(new ShowUpdateRunnable(activity, update));
        } else {
            // With no usable update, this is the config path's single enterMain call.
            activity.enterMain();
        }
    }

    static void markHostSuccess(SplashActivity activity) {
        activity.hostSuccess = true;
    }

    static void handleEmptyConfig(SplashActivity activity) {
        activity.handleConfig((UserProfile) null);
    }

    static void markSkipRequested(SplashActivity activity) {
        activity.skipRequested = true;
    }

    static void clearUpdateDialog(SplashActivity activity) {
        activity.apkDownloader = null;
    }

    static void tryHosts(SplashActivity activity) {
        L.w("hostSuccess=" + activity.hostSuccess);
        String[] hosts = activity.hostUrls;
        // Works as a flag: 1 before the first request and 0 after it, so only later hosts wait.
        int firstAttempt = 1;
        for (String host : hosts) {
            // wait between attempts at the next host
            if (firstAttempt == 0) {
                try {
                    // Blocks the calling thread for 3 seconds before each extra host, e.g. two
                    // hosts take at least 3 s before the second request goes out.
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Checked after the wait, so a reply from the previous host that arrives during the
            // pause stops the loop.
            if (activity.hostSuccess) {
                break;
            }
            ApiClient.postInitWithKey(host, new HostCheckHandler(activity, activity, host));
            firstAttempt = 0;
        }
    }

    static void openNetworkSettings(SplashActivity activity) {
        try {
            // If no activity handles the settings intent, the splash closes instead.
            activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        } catch (Exception e) {
            activity.finish();
        }
    }

    @Override
    public void finish() {
        // Stops the carousel timer so its task does not keep running after the screen closes.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.finish();
    }

    final void showMessage(String title, String msg, String button1, String button2) {
        runOnUiThread(new ShowDialogTask(this, title, msg, button1, button2));
    }

    public final void showAlertDialog(Context context, String title, String message, String positiveLabel, String negativeLabel, DialogInterface.OnClickListener clickCallback, DialogInterface.OnCancelListener cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        TextView msgView = new TextView(context);
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        if (!TextUtils.isEmpty(message)) {
            // The message is read as HTML, and the movement method makes its links clickable.
            msgView.setText(Html.fromHtml(message));
        }
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(-2, -2);
        // Sides get 10dp of padding while top and bottom get 5 raw pixels.
        int padding = ScreenScal.dip2px(10.0f);
        msgView.setTextSize(15.0f);
        msgView.setPadding(padding, 5, padding, 5);
        msgView.setLayoutParams(params2);
        builder.setView(msgView);
        if (positiveLabel != null) {
            // Both buttons share one listener, which must tell them apart by the button id it
            // receives.
            builder.setPositiveButton(positiveLabel, clickCallback);
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, clickCallback);
        }
        // Showing a dialog over a finishing activity can fail, so it is skipped then.
        if (!isFinishing()) {
            builder.setOnCancelListener(cancelCallback).show();
        }
    }

    // the main screen is opened on the second call only
    final synchronized void enterMain() {
        // synchronized keeps the check and the set together when callers come from different
        // threads; a third call would start MainActivity again.
        if (this.readyToEnter) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            // Copies data from the launch intent into the new one, using Intent.fillIn flag 2
            // (FILL_IN_DATA).
            mainIntent.fillIn(getIntent(), 2);
            startActivity(mainIntent);
            finish();
        } else {
            readyToEnter = true;
        }
    }

    @Override
    protected final void loadData() {
        sendBroadcast(new Intent("cn.eltelio.zqb.start"));
        StatsReporter.init();
        StatsReporter.reportPage(this, "p_splash");
        this.splashContainer = (LinearLayout) findViewById(R.id.splash_container);
        this.timer = new Timer();
        // The carousel task runs every 500 ms, starting at once.
        this.timer.schedule(new CarouselTimerTask(this), 0, 500);
        this.emulator = DeviceUtils.isEmulator();
        // On an emulator none of the config work runs, and onSplashFinished only shows a notice.
        if (!this.emulator) {
            this.networkAvailable = DeviceUtils.isNetworkAvailable();
            if (this.networkAvailable) {
                try {
                    this.userInfo = LocalConfig.load(this);
                } catch (Exception e) {
                    Exception e2 = e;
                    e2.printStackTrace();
                    this.dirtyConfig = true;
                }
                if (this.userInfo == null) {
                    this.userInfo = new LocalConfig();
                    this.userInfo.hosts = this.hostUrls;
                    this.dirtyConfig = true;
                } else {
                    RequestParams2.deviceCache = this.userInfo;
                    // Saved hosts replace the defaults unless the app version changed, so after an
                    // upgrade the built-in list is used.
                    if (!RequestParams2.isVersionUpdated() && this.userInfo.hosts != null) {
                        this.hostUrls = this.userInfo.hosts;
                    }
                }
                // Each empty field is filled from a device identifier only when that identifier is
                // non-empty, marking the config dirty; fields already set are kept.
                if (TextUtils.isEmpty(this.userInfo.environment)) {
                    String imei = DeviceUtils.getDeviceInfo().imei;
                    if (!TextUtils.isEmpty(imei)) {
                    	this.userInfo.environment = imei;
                        this.dirtyConfig = true;
                    }
                }
                if (TextUtils.isEmpty(this.userInfo.signature)) {
                    String imsi = DeviceUtils.getDeviceInfo().imsi;
                    if (!TextUtils.isEmpty(imsi)) {
                    	this.userInfo.signature = imsi;
                        this.dirtyConfig = true;
                    }
                }
                if (TextUtils.isEmpty(this.userInfo.mode)) {
                    String mac = DeviceUtils.getDeviceInfo().mac;
                    if (!TextUtils.isEmpty(mac)) {
                    	this.userInfo.mode = mac;
                        this.dirtyConfig = true;
                    }
                }
                RequestParams2.initPrefs();
                // Both threads run in parallel with the splash timer; their results come back
                // through the static helpers.
                new InitThread(this).start();
                new LoadSettingsThread(this).start();
            }
        }
    }

    @Override
    protected final void onSplashFinished() {
        // On an emulator enterMain is never called, so the app stays on the notice.
        if (this.emulator) {
            showMessage("提示", "请用手机登录挣钱吧",null, "退出");
        }else {
            if(!this.networkAvailable) {
                // Without a network loadData started no config work, so the call below on its own
                // only sets readyToEnter unless another call follows.
                showMessage("无网络连接", "请先打开手机的WIFI/3G/2G网络，再重新启动挣钱吧", "设置网络", "退出");
            }
            enterMain();
        }
    }

}
