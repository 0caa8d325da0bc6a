package cn.eltelio.zqb.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.eltelio.app.MainActivity;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.Encript;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import kf156.application.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo;
import unnamed.Record;
import unnamed.TaskTicket;
import unnamed.TaskItem;
import unnamed.LockTaskItem;
import unnamed.TaskItem2;
import unnamed.PackageStat;
import unnamed.ApiClient;
import unnamed.JsonConverter;
import unnamed.JsonBuilder;

public final class RequestParams2
{
    public static boolean internalTest = false;
    public static final int dp40 = ScreenScal.dip2px(40.0f);
    public static final int dp45 = ScreenScal.dip2px(45.0f);
    public static final int dp50 = ScreenScal.dip2px(50.0f);
    public static final int dp55 = ScreenScal.dip2px(55.0f);
    public static final int dp60 = ScreenScal.dip2px(60.0f);
    public static final int dp65 = ScreenScal.dip2px(65.0f);
    public static final int dp80 = ScreenScal.dip2px(80.0f);
    public static final int dp100 = ScreenScal.dip2px(100.0f);
    public static final int avatarSize = dp60;
    public static final int luckyImageSize = dp80;
    public static final int progressImageSize = dp100;
    public static Hashtable<String, ArrayList> appListCache;
    public static ArrayList<Long> dailyIds;
    public static ArrayList<Record> installedApps;
    private static boolean autoTaskOn;
    private static boolean checkedIn;
    private static boolean sinaWeiboBound;
    private static boolean tencentWeiboBound;
    private static boolean active;
    private static SharedPreferences prefs;
    private static int appCount;
    private static int adCount;
    private static String lastDate;
    public static int recommendCount;
    private static boolean firstLaunch;
    private static boolean versionUpdated;
    public static boolean enabled;
    public static LocalConfig deviceCache;
    public static boolean initialized;
    private static String reportId;
    private static String uploadKey;
    
    public static String buildAdParams(final int at, final long id, final String pn, final int m, final int ac) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("at", at);
        params.put("id", id);
        if (pn != null) {
            params.put("pn", pn);
        }
        params.put("m", m);
        params.put("ac", ac);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildAdsParams() throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildAppListParams() throws JSONException {
        final JSONObject params = buildBaseParams();
        final JsonConverter converter = new JsonBuilder().configure().create();
        AppDbHelper.getInstance();
        ArrayList<Record> records = AppDbHelper.toList(AppDbHelper.getInstance().queryNotUploaded());
        if (records == null) {
            records = new ArrayList<Record>();
        }
        final String json = converter.toJson(records);
        params.put("ial", new JSONArray(json));
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildBaseLogParams() throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    // Common device and user fields sent with every request; callers add a "vc" md5 signature over the result.
    public static JSONObject buildBaseParams() throws JSONException {
        final JSONObject params = new JSONObject();
        if (RequestParams2.deviceCache == null) {
            RequestParams2.deviceCache = LocalConfig.load(MyApplication.getContext());
        }
        L.w("lc=" + RequestParams2.deviceCache);
        if (RequestParams2.deviceCache != null && !TextUtils.isEmpty(RequestParams2.deviceCache.environment)) {
            params.put("imei", RequestParams2.deviceCache.environment);
        }
        else {
            params.put("imei", DeviceUtils.getIMEI());
        }
        if (RequestParams2.deviceCache != null && !TextUtils.isEmpty(RequestParams2.deviceCache.signature)) {
            params.put("imsi", RequestParams2.deviceCache.signature);
        }
        else {
            params.put("imsi", DeviceUtils.getDeviceInfo().imsi);
        }
        if (RequestParams2.deviceCache != null && !TextUtils.isEmpty(RequestParams2.deviceCache.mode)) {
            params.put("wifi", RequestParams2.deviceCache.mode);
        }
        else {
            params.put("wifi", DeviceUtils.getDeviceInfo().mac);
        }
        if (RequestParams2.deviceCache != null && !TextUtils.isEmpty(RequestParams2.deviceCache.url)) {
            params.put("uid", RequestParams2.deviceCache.url);
        }
        else if (MyApplication.tools != null && MyApplication.tools.userId != null) {
            params.put("uid", MyApplication.tools.userId);
        }
        final String networkType = DeviceUtils.getMobileNetworkInfo(MyApplication.getContext()).NetwrokType;
        params.put("nt", TextUtils.isEmpty(networkType) ? DeviceUtils.getDeviceInfo().networkType : networkType);
        if (TextUtils.isEmpty(RequestParams2.reportId)) {
            loadAssetConfig(MyApplication.getContext());
        }
        if (MyApplication.tools != null && MyApplication.tools.userId != null) {
            params.put("dbuid", MyApplication.tools.dbUid);
        }
        params.put("fm", "dbm");
        params.put("os", "Android");
        params.put("ri", RequestParams2.reportId);
        params.put("up", RequestParams2.uploadKey);
        params.put("svi", DeviceUtils.getDeviceInfo().sdkVersion);
        params.put("dpi", ScreenScal.getDPI());
        params.put("vi", DeviceUtils.getAppVersionCode());
        params.put("it", RequestParams2.internalTest);
        final UUID guid = UUID.randomUUID();
        params.put("guid", guid);
        return params;
    }
    
    public static String buildCardParams(final long pageNO, final String cardName, final String Tel, final String cardNum, final String cardInfo, final long postCode) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("id", pageNO);
        params.put("cn", cardName);
        params.put("ct", Tel);
        params.put("cc", cardNum);
        params.put("ca", cardInfo);
        params.put("pc", postCode);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildContactParams(final String cardName, final String Tel, final String cardNum, final String cardInfo, final long postCode) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("cn", cardName);
        params.put("ct", Tel);
        params.put("cc", cardNum);
        params.put("ca", cardInfo);
        params.put("pc", postCode);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildDeviceParams() throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("mu", DeviceUtils.getDeviceInfo().manufacturer);
        params.put("mo", DeviceUtils.getDeviceInfo().model);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildErrorParams(final int type, final String errornumber, final String device, final String dialog, final String marketID) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("errCode", type);
        params.put("appid", errornumber);
        params.put("userId", device);
        params.put("channelId", dialog);
        params.put("requestId", marketID);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildFeedbackParams(final String searchCriteria, final String info) throws JSONException {
        final JSONObject params = buildBaseParams();
        if (!TextUtils.isEmpty(searchCriteria)) {
            params.put("qq", searchCriteria);
        }
        params.put("fb", info);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildGuideParams(final int recommendGuide, final boolean taskType) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("gd", recommendGuide);
        params.put("gu", taskType);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildIdParams(final long taskID) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("id", taskID);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildKeyParams(final String key, final int version) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("key", key);
        params.put("p", version);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildListsParams(final ArrayList<String> whiteList, final ArrayList<String> blackList, final AppInfo other) throws JSONException {
        final JSONObject params = buildBaseParams();
        if (whiteList != null && whiteList.size() > 0) {
            final JsonConverter whiteConverter = new JsonConverter();
            final String whiteJson = whiteConverter.toJson(whiteList);
            params.put("al", new JSONArray(whiteJson));
        }
        if (blackList != null && blackList.size() > 0) {
            final JsonConverter blackConverter = new JsonConverter();
            final String blackJson = blackConverter.toJson(blackList);
            params.put("dl", new JSONArray(blackJson));
        }
        if (other != null) {
            final JsonConverter homeConverter = new JsonConverter();
            final String homeJson = homeConverter.toJson(other);
            params.put("home", new JSONObject(homeJson));
        }
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildLoginParams(final String userName, final String passwd) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("user", userName);
        params.put("pwd", passwd);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildLoginWithIdParams(final String user, final String passwd, final long androidId) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("user", user);
        params.put("pwd", passwd);
        params.put("yc", androidId);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildIdsParams(final long[] ids) throws JSONException {
        final JSONObject params = buildBaseParams();
        if (ids != null) {
            final JsonConverter converter = new JsonBuilder().configure().create();
            final JSONArray idArray = new JSONArray(converter.toJson(ids));
            params.put("ids", idArray);
        }
        else {
            params.put("ids", null);
        }
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildActionParams(final int ac, final long id) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("ac", ac);
        params.put("id", id);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildLogParams(final int pageNO) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("p", pageNO);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildLogParams(final String log) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("log", log);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildLogSignedParams() throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildPageParams(final int oderid) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("sor", oderid);
        params.put("all", isAllLocked() ? 1 : 0);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildParams(final int appType, final long id, final String packageName) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("at", appType);
        params.put("id", id);
        if (!TextUtils.isEmpty(packageName)) {
            params.put("pa", packageName);
        }
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildTaskListParams(final int guideId, final int start, final long boxTaskID, final long[] debugType) throws JSONException {
        final JSONObject params = buildBaseParams();
        final JsonConverter converter = new JsonBuilder().configure().create();
        final JSONArray taskIds = new JSONArray(converter.toJson(debugType));
        params.put("bg", guideId);
        params.put("ml", start);
        params.put("tid", boxTaskID);
        params.put("tis", taskIds);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildPayParams(final long rightScore, final String packageName, final String information) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("pid", rightScore);
        params.put("pwd", packageName);
        params.put("ea", information);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildProfileParams(final String userID, final String userPassword, final String photo, final String userName, final boolean user, final int realTmp) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("tel", userID);
        params.put("qq", userPassword);
        params.put("pay", photo);
        params.put("nick", userName);
        params.put("male", user);
        params.put("by", realTmp);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildRecordsParams(final ArrayList<PackageStat> records) throws JSONException {
        final JSONObject params = buildBaseParams();
        final JsonConverter converter = new JsonConverter();
        final String json = converter.toJson(records);
        params.put("ial", new JSONArray(json));
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildSignedParams() throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildSignedParams(final JSONObject paraJsonObject) {
        return Encript.md5(paraJsonObject.toString());
    }
    
    public static String buildSignedParamsQuiet() throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildSignedRequestParams() throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildTaskParams(final TaskItem2 taskItem2) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("at", taskItem2.adType);
        params.put("id", taskItem2.taskId);
        if (taskItem2.packageNames != null) {
            params.put("pn", taskItem2.packageNames[0]);
        }
        params.put("m", taskItem2.multiplier);
        params.put("ac", taskItem2.actionCount);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildTypePageParams(final int appType, final int start) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("t", appType);
        params.put("p", start);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildVerifyParams(final String appType, final int ac, final String p1) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("user", appType);
        params.put("type", ac);
        if (!TextUtils.isEmpty(p1)) {
            params.put("yz", p1);
        }
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    // Keeps only items whose packages are not installed yet (unless the item ignores installation).
    public static ArrayList<TaskItem> filterAds(final ArrayList<TaskItem> taskItems) {
        final ArrayList<TaskItem> all = new ArrayList<TaskItem>();
        if (taskItems != null) {
            for (final TaskItem ti : taskItems) {
                boolean show = false;
                decide: {
                    if (ti.packageNames != null && ti.packageNames.length > 0) {
                        if (RequestParams2.installedApps != null) {
                            synchronized (RequestParams2.installedApps) {
                                for (final Record record : RequestParams2.installedApps) {
                                    for (final String s : ti.packageNames) {
                                        if (record.packageName.equals(s) && !ti.flag && record.type != 2) {
                                            show = false;
                                            L.w(" " + record.toString());
                                            break decide;
                                        }
                                    }
                                }
                                show = true;
                                break decide;
                            }
                        }
                        show = true;
                        for (final String packageName : ti.packageNames) {
                            if (!ti.flag && AppDownloadManager.isPackageNameInstalled(packageName)) {
                                show = false;
                                break;
                            }
                        }
                    }
                    else {
                        show = false;
                    }
                }
                L.w("name = " + ti.taskName + " show = " + show);
                if (show) {
                    all.add(ti);
                }
            }
        }
        return all;
    }
    
    public static ArrayList<TaskItem2> filterTasks(final TaskItem2[] tasks) {
        final ArrayList<TaskItem2> all = new ArrayList<TaskItem2>();
        if (tasks != null) {
            for (final TaskItem2 taskItem : tasks) {
                boolean valid = true;
                switch (taskItem.adType) {
                    case 0:
                    case 14: {
                        if (taskItem.packageNames != null && taskItem.packageNames.length > 0) {
                            if (RequestParams2.installedApps != null) {
                                synchronized (RequestParams2.installedApps) {
                                    search:
                                    for (final Record record : RequestParams2.installedApps) {
                                        for (final String s : taskItem.packageNames) {
                                            if (record.packageName.equals(s) && !taskItem.repeatable && (record.type != 2 || record.loaded)) {
                                                valid = false;
                                                L.w(" " + record.toString());
                                                break search;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                            for (final String packageName : taskItem.packageNames) {
                                taskItem.installed |= AppDownloadManager.isPackageNameInstalled(packageName);
                                if (!taskItem.repeatable && taskItem.installed) {
                                    valid = false;
                                    break;
                                }
                            }
                            break;
                        }
                        valid = false;
                        break;
                    }
                    case 10: {
                        valid = false;
                        break;
                    }
                    case 1: {
                        valid = false;
                        break;
                    }
                }
                // Only task types 0..30 are supported, and type 13 is never shown.
                if (taskItem.adType < 0 || taskItem.adType > 30 || taskItem.adType == 13) {
                    valid = false;
                }
                if (valid) {
                    all.add(taskItem);
                }
            }
        }
        return all;
    }
    
    public static synchronized void initInstalledApps(final Context context) {
        if (RequestParams2.installedApps == null) {
            L.i("initAppItems start ");
            final SharedPreferences prefs = getPrefs();
            final boolean appload = prefs.getBoolean("appLoad", false);
            if (!appload) {
                final PackageManager pm = context.getPackageManager();
                List<PackageInfo> packages = pm.getInstalledPackages(0);
                if (packages == null) {
                    packages = new ArrayList<PackageInfo>();
                }
                else {
                    for (int i = 0; i < packages.size(); ++i) {
                        if (packages.get(i).packageName.equals(context.getPackageName())) {
                            packages.remove(i);
                            break;
                        }
                    }
                }
                if (packages != null) {
                    final PackageManager packageManager = context.getPackageManager();
                    final ArrayList<Record> newInstalledApps = new ArrayList<Record>();
                    for (final PackageInfo packageInfo : packages) {
                        final Record pai = new Record();
                        pai.title = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        pai.packageName = packageInfo.packageName;
                        pai.versionCode = packageInfo.versionCode;
                        // ApplicationInfo.FLAG_SYSTEM
                        if ((packageInfo.applicationInfo.flags & 0x1) == 0x1) {
                            pai.type = 1;
                        }
                        newInstalledApps.add(pai);
                        if (AppDbHelper.getInstance().hasPackage(pai.packageName)) {
                            AppDbHelper.getInstance().update(pai);
                        }
                        else {
                            AppDbHelper.getInstance().insert(pai);
                        }
                    }
                    RequestParams2.installedApps = newInstalledApps;
                }
                getPrefs().edit().putBoolean("appLoad", true).commit();
            }
            else {
                AppDbHelper.getInstance();
                RequestParams2.installedApps = AppDbHelper.toList(AppDbHelper.getInstance().queryAllOrderedByType());
            }
        }
    }
    
    public static void initPrefs() {
        if (RequestParams2.prefs == null) {
            RequestParams2.prefs = MyApplication.getContext().getSharedPreferences("data", 0);
        }
        final String appListStr = getPrefs().getString("appList", null);
        if (appListStr == null) {
            RequestParams2.appListCache = new Hashtable<String, ArrayList>();
        }
        else {
            final JsonConverter jc = new JsonConverter();
            RequestParams2.appListCache = jc.fromJson(appListStr, Hashtable.class);
        }
        RequestParams2.firstLaunch = (getLastTime() == 0L);
        RequestParams2.appCount = RequestParams2.prefs.getInt("appCount", 0);
        RequestParams2.adCount = RequestParams2.prefs.getInt("adCount", 0);
        RequestParams2.checkedIn = RequestParams2.prefs.getBoolean("checkin", false);
        RequestParams2.active = RequestParams2.prefs.getBoolean("active", false);
        RequestParams2.autoTaskOn = RequestParams2.prefs.getBoolean("autoTaskOn", false);
        RequestParams2.lastDate = RequestParams2.prefs.getString("date", null);
        RequestParams2.sinaWeiboBound = RequestParams2.prefs.getBoolean("sinaWeibo", false);
        RequestParams2.tencentWeiboBound = RequestParams2.prefs.getBoolean("tencentWeibo", false);
        RequestParams2.recommendCount = RequestParams2.prefs.getInt("recommendTime", 0);
        loadAssetConfig(MyApplication.getContext());
        final int curVersionCode = DeviceUtils.getAppVersionCode();
        final int lastVersionCode = RequestParams2.prefs.getInt("verUpdate", 0);
        L.w("\u65e7\u7248\u672c\u4e3a:" + lastVersionCode);
        if (lastVersionCode < 58) {
            final List<LockTaskItem> items = LockManager.getInstance().getItems();
            if (items != null) {
                items.clear();
            }
            LockManager.getInstance().loadFromServer();
        }
        RequestParams2.versionUpdated = (curVersionCode > lastVersionCode);
        if (RequestParams2.versionUpdated) {
            RequestParams2.prefs.edit().putBoolean("newUserTask", true).commit();
            RequestParams2.prefs.edit().putInt("verUpdate", curVersionCode).commit();
        }
    }
    
    public static void setLock(final boolean lock) {
        getPrefs().edit().putBoolean("lock", lock).commit();
    }
    
    public static void setNotificationEnabled(final boolean noti) {
        getPrefs().edit().putBoolean("noti", noti).commit();
    }
    
    public static boolean refreshDailyState() {
        resetDailyIfNeeded();
        return false;
    }
    
    public static boolean shouldShowGuide() {
        if (resetDailyIfNeeded()) {
            return true;
        }
        L.i(RequestParams2.prefs.getInt("guideAgain", 0));
        return RequestParams2.prefs.getInt("guideAgain", 0) < 3;
    }
    
    public static void markCheckedIn() {
        final SharedPreferences.Editor e = RequestParams2.prefs.edit();
        RequestParams2.checkedIn = true;
        e.putBoolean("checkin", true).commit();
    }
    
    public static void markLeftGuideShown() {
        getPrefs().edit().putBoolean("left", true).commit();
    }
    
    public static void markNewUserTaskDone() {
        RequestParams2.prefs.edit().putBoolean("newUserTask", false).commit();
    }
    
    public static void markPushBound() {
        getPrefs().edit().putBoolean("pushBind", true).commit();
    }
    
    public static void markRightGuideShown() {
        getPrefs().edit().putBoolean("right", true).commit();
    }
    
    public static boolean shouldShowSlideGuide() {
        if (RequestParams2.prefs == null) {
            initPrefs();
        }
        return RequestParams2.prefs.getBoolean("slideGuide", true);
    }
    
    public static void markSlideGuideShown() {
        if (RequestParams2.prefs == null) {
            initPrefs();
        }
        RequestParams2.prefs.edit().putBoolean("slideGuide", false).commit();
    }
    
    public static boolean isVersionUpdated() {
        return RequestParams2.versionUpdated;
    }
    
    /** The first starts after an update, until the new-user task has been offered. */
    public static boolean isFirstLaunchAfterUpdate() {
        return getPrefs().getBoolean("newUserTask", false);
    }
    
    /** A task experience the user left unfinished waits to be offered again. */
    public static boolean hasPendingPrompt() {
        return getExperience() != null;
    }
    
    public static void showPendingPrompt() {
        MainActivity.instance.resumeTask();
    }
    
    public static long getLastTime() {
        if (RequestParams2.prefs == null) {
            initPrefs();
        }
        L.i(RequestParams2.prefs.getLong("lastTime", 0L));
        return RequestParams2.prefs.getLong("lastTime", 0L);
    }
    
    public static void saveLastTime() {
        L.i(System.currentTimeMillis());
        if (RequestParams2.prefs == null) {
            initPrefs();
        }
        RequestParams2.prefs.edit().putLong("lastTime", System.currentTimeMillis()).commit();
    }
    
    public static void saveHost() {
        getPrefs().edit().putString("host", ApiClient.getBaseHost()).commit();
    }
    
    public static void saveTencentToken() {
        getPrefs().edit().putString("tencentToken", EncryptHelpr.encrypt(MyApplication.tools.toString())).commit();
    }
    
    public static void incrementAdCount() {
        RequestParams2.prefs.edit().putInt("adCount", ++RequestParams2.adCount).commit();
    }
    
    public static void incrementAppCount() {
        RequestParams2.prefs.edit().putInt("appCount", ++RequestParams2.appCount).commit();
    }
    
    public static void incrementGuideCount() {
        RequestParams2.prefs.edit().putInt("guideAgain", RequestParams2.prefs.getInt("guideAgain", 0) + 1).commit();
    }
    
    public static void incrementRecommendCount() {
        ++RequestParams2.recommendCount;
        RequestParams2.prefs.edit().putInt("recommendTime", RequestParams2.recommendCount).commit();
    }
    
    public static void saveExperience(final TaskTicket experience) {
        getPrefs().edit().putString("experience", experience.toString()).commit();
    }
    
    public static String getExperience() {
        return getPrefs().getString("experience", null);
    }
    
    public static void clearExperience() {
        if (RequestParams2.prefs == null) {
            initPrefs();
        }
        RequestParams2.prefs.edit().remove("experience").commit();
    }
    
    // Stored as a comma-separated list of ids.
    public static void saveDislikeAppIds(final ArrayList<Long> ids) {
        if (RequestParams2.prefs == null) {
            initPrefs();
        }
        if (ids != null && ids.size() != 0) {
            String str = "";
            for (final long id : ids) {
                str = String.valueOf(str) + Long.valueOf(id) + ",";
            }
            str = str.substring(0, str.length() - 1);
            RequestParams2.prefs.edit().putString("dislikeAppID", str).commit();
        }
    }
    
    public static ArrayList<Long> getDislikeAppIds() {
        if (RequestParams2.prefs == null) {
            initPrefs();
        }
        final ArrayList<Long> ids = new ArrayList<Long>();
        final String str = RequestParams2.prefs.getString("dislikeAppID", null);
        if (!TextUtils.isEmpty(str)) {
            final String[] strings = str.split(",");
            for (String s : strings) {
                ids.add(Long.valueOf(s));
            }
        }
        return ids;
    }
    
    public static String getHost() {
        return getPrefs().getString("host", null);
    }

    public static String getFixedHost() {
        return getPrefs().getString("fixedHost", null);
    }
    
    public static boolean isAllLocked() {
        return RequestParams2.prefs.getBoolean("allLock", true);
    }
    
    public static boolean isCheckedIn() {
        resetDailyIfNeeded();
        return RequestParams2.checkedIn;
    }
    
    public static boolean isFirstLaunch() {
        return RequestParams2.firstLaunch;
    }
    
    public static boolean isLeftGuideShown() {
        return getPrefs().getBoolean("left", false);
    }
    
    public static boolean isLockEnabled() {
        return getPrefs().getBoolean("lock", true);
    }
    
    public static boolean isNotificationEnabled() {
        return getPrefs().getBoolean("noti", true);
    }
    
    public static boolean isPushBound() {
        return getPrefs().getBoolean("pushBind", false);
    }
    
    public static boolean isRightGuideShown() {
        return getPrefs().getBoolean("right", false);
    }
    
    public static void lockAll() {
        RequestParams2.prefs.edit().putBoolean("allLock", true).commit();
    }
    
    public static boolean isUserSetLock() {
        return RequestParams2.prefs.getBoolean("userSetLock", false);
    }
    
    public static void markUserSetLock() {
        RequestParams2.prefs.edit().putBoolean("userSetLock", true).commit();
    }
    
    // Loads the saved device config again, the one the base params send.
    public static void refreshDeviceParams() {
        RequestParams2.deviceCache = LocalConfig.load(MyApplication.getContext());
    }
    
    // A declined update is offered again only when it is forced.
    public static boolean isUpdateIgnored() {
        return getPrefs().getBoolean("updateIgnored", false);
    }
    
    public static void ignoreUpdate() {
        getPrefs().edit().putBoolean("updateIgnored", true).commit();
    }
    
    public static boolean hasDeviceCache() {
        if (RequestParams2.deviceCache == null) {
            RequestParams2.deviceCache = LocalConfig.load(MyApplication.getContext());
        }
        L.w("DataPool.lc = " + RequestParams2.deviceCache);
        return RequestParams2.deviceCache != null && !TextUtils.isEmpty(RequestParams2.deviceCache.url);
    }
    
    public static UserProfile loadTencentToken() {
        try {
            final String profile = getPrefs().getString("tencentToken", null);
            if (profile != null) {
                final String json = EncryptHelpr.decrypt(profile);
                final JsonConverter c = new JsonConverter();
                return c.fromJson(json, UserProfile.class);
            }
        }
        catch (Exception ex) {}
        return null;
    }
    
    // The asset "u" holds two comma-separated values: report id and upload key.
    private static void loadAssetConfig(final Context context) {
        try {
            final InputStream is = context.getAssets().open("u");
            final byte[] buffer = new byte[is.available()];
            is.read(buffer);
            final String str = new String(buffer);
            final String[] build_id = str.split(",");
            RequestParams2.reportId = build_id[0];
            RequestParams2.uploadKey = build_id[1];
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    // Resets the per-day counters and flags once the calendar day changes.
    private static boolean resetDailyIfNeeded() {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        final String cur = sdf.format(new Date());
        if (!cur.equals(RequestParams2.lastDate)) {
            RequestParams2.prefs.edit().putString("date", cur).putInt("appCount", 0).putInt("adCount", 0).putBoolean("checkin", false).putBoolean("active", false).putBoolean("autoTaskOn", false).putInt("guideAgain", 0).putBoolean("sinaWeibo", false).putBoolean("tencentWeibo", false).putInt("recommendTime", 0).commit();
            RequestParams2.lastDate = cur;
            RequestParams2.appCount = 0;
            RequestParams2.adCount = 0;
            RequestParams2.checkedIn = false;
            RequestParams2.active = false;
            RequestParams2.autoTaskOn = false;
            RequestParams2.sinaWeiboBound = false;
            RequestParams2.tencentWeiboBound = false;
            RequestParams2.recommendCount = 0;
            RequestParams2.dailyIds.clear();
            return true;
        }
        return false;
    }
    
    public static boolean canRecommend() {
        resetDailyIfNeeded();
        return RequestParams2.recommendCount < MyApplication.tools.maxRecommendTimes;
    }
    
    public static void enableAutoTask() {
        final SharedPreferences.Editor e = RequestParams2.prefs.edit();
        RequestParams2.autoTaskOn = true;
        e.putBoolean("autoTaskOn", true).commit();
    }
    
    public static boolean isAutoTaskOn() {
        resetDailyIfNeeded();
        return RequestParams2.autoTaskOn;
    }
    
    public static boolean isSinaWeiboBound() {
        resetDailyIfNeeded();
        return RequestParams2.sinaWeiboBound;
    }
    
    public static boolean isTencentWeiboBound() {
        return RequestParams2.tencentWeiboBound;
    }
    
    private static SharedPreferences getPrefs() {
        if (RequestParams2.prefs == null) {
            RequestParams2.prefs = MyApplication.getContext().getSharedPreferences("data", 0);
        }
        return RequestParams2.prefs;
    }
    
    public static String buildAdClickParams(final String packageName, final int start) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("at", 27);
        params.put("id", -5L);
        if (!TextUtils.isEmpty(null)) {
            params.put("pn", null);
        }
        if (!TextUtils.isEmpty(packageName)) {
            params.put("pa", packageName);
        }
        params.put("m", 0);
        params.put("ac", start);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildPackageChangeParams(final String fileName, final String appType) throws JSONException {
        final JSONObject params = buildBaseParams();
        if (!TextUtils.isEmpty(fileName)) {
            params.put("opd", fileName);
        }
        if (!TextUtils.isEmpty(appType)) {
            params.put("npd", appType);
        }
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildIdOnlyParams(final long taskID) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("id", taskID);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildPageOnlyParams(final int pageNO) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("p", pageNO);
        params.put("vc", Encript.md5(params.toString()));
        return params.toString();
    }
    
    public static String buildSignedBaseParams() throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    public static String buildIdLogParams(final long taskID) throws JSONException {
        final JSONObject params = buildBaseParams();
        params.put("id", taskID);
        params.put("vc", Encript.md5(params.toString()));
        L.i(params.toString());
        return params.toString();
    }
    
    static {
        RequestParams2.dailyIds = new ArrayList<Long>();
        RequestParams2.autoTaskOn = false;
        RequestParams2.checkedIn = false;
        RequestParams2.active = false;
        RequestParams2.firstLaunch = true;
        RequestParams2.versionUpdated = true;
        RequestParams2.enabled = false;
    }
}
