/*
 * Static helpers that query Android system services for device and network facts. They cover SDK
 * level, app version, connection type and mobile generation, an IMEI-style identifier, MAC,
 * manifest meta-data, emulator hints and Wi-Fi SSID. Methods without a Context argument that need
 * one take it from BaseApplication.getContext(), often by delegating to the Context overload, so
 * that context must be set up first. getConnectType feeds isWAPNetwork and DeviceInfo, and
 * getMacAddress feeds getIMEI and DeviceInfo.
 */
package com.xd.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xd.sdk.BaseApplication;

/**
 * 手机设备相关
 */
public class DeviceUtils {

    /**
     * 手机制式类型
     */
    private static final String MOBILE_NETWORK_TYPE_UNKNOWN = "Unknown";
    /**
     * These labels are returned by getMobileNetwrokType for mobile subtypes; anything unmatched
     * stays MOBILE_NETWORK_TYPE_UNKNOWN.
     */
    private static final String MOBILE_NETWORK_TYPE_2G = "2G";
    private static final String MOBILE_NETWORK_TYPE_3G = "3G";
    private static final String MOBILE_NETWORK_TYPE_4G = "4G";

    /**
     * 检查是否大于等于这个版本号
     *
     * @param level: 例如,Build.VERSION_CODES.DONUT
     * @return
     */
    public static boolean checkSDKVersion(int level) {
        // True when the running API level is at least level; for example, running API 21 with
        // level 4 gives 21 >= 4, which is true.
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion >= level;
    }

    /**
     * 检查是否大于等于4
     *
     * @return
     */
    public static boolean checkSDKVersion() {
        return checkSDKVersion(Build.VERSION_CODES.DONUT);
    }

    /**
     * 获取应用的当前版本
     *
     * @return
     */
    public static int getAppVersionCode() {
        Context context = BaseApplication.getContext();
        int version = 0;
        try {
            // Any failure, including a missing package, leaves the result at 0.
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * 获取应用的当前版本名称versionName
     *
     * @return
     */
    public static String[] getAppVersions() {
        Context context = BaseApplication.getContext();
        // Index 0 holds versionCode as text and index 1 holds versionName. On failure they become
        // "0" and "", and a null or empty name becomes "", so neither slot is null.
        String[] arrString = new String[2];
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            arrString[1] = info.versionName;
            arrString[0] = String.valueOf(info.versionCode);
            if (arrString[1] == null || arrString[1].length() <= 0) {
                arrString[1] = "";
            }
        } catch (Exception e) {
            arrString[0] = "0";
            arrString[1] = "";
        }
        return arrString;
    }

    /**
     * 获取网络类型
     *
     * @return
     */
    public static String getConnectType() {
        return getConnectType(BaseApplication.getContext());
    }

    /**
     * 获取网络类型
     *
     * @param context
     * @return
     */
    public static String getConnectType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An exception from getActiveNetworkInfo is treated the same as having no network.
        NetworkInfo networkinfo = null;
        try {
            networkinfo = manager.getActiveNetworkInfo();
        } catch (Exception e) {
            networkinfo = null;
        }

        String netType = "";
        // No active network, or an unavailable one, returns "" rather than null.
        if (networkinfo == null || !networkinfo.isAvailable()) {
            return netType;
        } else {
            // 获取网络类型，移动网络时取接入点名称
            netType = networkinfo.getTypeName();
            // When a mobile network has no extra info, the result falls back to "MOBILE". This
            // text is what isWAPNetwork searches for "wap". Other types return their type name,
            // with Wi-Fi normalized to "WIFI" whatever its case.
            if ("MOBILE".equalsIgnoreCase(netType)) {
                netType = networkinfo.getExtraInfo();
                if (netType == null || netType.length() <= 0) {
                    netType = "MOBILE";
                }
            } else if ("WIFI".equalsIgnoreCase(netType)) {
                netType = "WIFI";
            }
            return netType;
        }
    }

    /**
     * 传达手机里面的信息
     *
     * @return
     */
    public static DeviceInfo getDeviceInfo() {
        return DeviceInfo.getDeviceInfo(BaseApplication.getContext());
    }

    /**
     * 传达手机里面的信息
     *
     * @param context
     * @return
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        return DeviceInfo.getDeviceInfo(context);
    }

    /**
     * 获取IMEI
     *
     * @return
     */
    public static String getIMEI() {
        Context context = BaseApplication.getContext();
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Each later source is tried only when StringUtils.isStringEmpty reports the previous one
        // empty. The order is device ID, then SIM serial, then Wi-Fi MAC, and a fixed string comes
        // back after three empty results.
        String imei = tm.getDeviceId();
        if (StringUtils.isStringEmpty(imei)) {
            imei = tm.getSimSerialNumber();
        }
        if (StringUtils.isStringEmpty(imei)) {
            imei = getMacAddress(context);
        }
        if (StringUtils.isStringEmpty(imei)) {
            imei = "0000000000000000";
        }

        return imei;
    }

    /**
     * 获取MAC地址
     *
     * @return
     */
    public static String getMacAddress() {
        return getMacAddress(BaseApplication.getContext());
    }

    /**
     * 获取MAC地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        // Returns null when the Wi-Fi service or its connection info is missing, or when the query
        // throws. Callers such as getIMEI and DeviceInfo receive that null.
        String mac = null;
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            try {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    mac = info.getMacAddress();
                }
            } catch (Exception e) {
                mac = null;
            }
        }
        return mac;
    }

    /**
     * 从manifest读取有关信息
     *
     * @param msg
     * @return
     */
    public static String getMetaData(String msg) {

        // Looks the key up in the app's manifest meta-data bundle and returns the value's
        // toString, so integer meta-data comes back as decimal text. A null bundle, missing key or
        // null value yields "". An unknown package is logged and also yields "".
        try {
            Bundle metaData = BaseApplication.getContext().getPackageManager()
                    .getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            if (metaData != null && metaData.containsKey(msg)) {
                Object value = metaData.get(msg);
                if (value != null) {
                    return value.toString();
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            L.e("getMetaData", e.toString());
        }

        return "";

    }

    /**
     * 获取手机信息
     *
     * @param context
     * @return
     */
    public static MobileNetworkInfo getMobileNetworkInfo(final Context context) {
        MobileNetworkInfo networkInfo = new MobileNetworkInfo();
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Operator code and name come straight from TelephonyManager. SIMType is chosen from the
        // network type: UMTS gives "USIM", EDGE or GPRS gives "SIM", and anything else gives
        // "UIM".
        networkInfo.Operator = manager.getNetworkOperator();
        networkInfo.OperatorName = manager.getNetworkOperatorName();
        int networkType = manager.getNetworkType();
        if (networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
            networkInfo.SIMType = "USIM";
        } else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
            networkInfo.SIMType = "SIM";
        } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS) {
            networkInfo.SIMType = "SIM";
        } else {
            networkInfo.SIMType = "UIM";
        }
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // With no active network, NetwrokType and IsConnected keep whatever defaults
        // MobileNetworkInfo gives them.
        if (info != null) {
            networkInfo.NetwrokType = DeviceUtils.getMobileNetwrokType(info);
            networkInfo.IsConnected = info.isConnected();
        }
        return networkInfo;
    }

    public static String getMobileNetwrokType(NetworkInfo info) {
        // Wi-Fi returns the NetworkInfo type name, and mobile maps its subtype to a generation
        // label. info must not be null. For example, TYPE_MOBILE with subtype NETWORK_TYPE_HSPA
        // gives "3G", and TYPE_MOBILE with NETWORK_TYPE_LTE gives "4G".
        String netType = MOBILE_NETWORK_TYPE_UNKNOWN;
        int netWrokType = info.getType();
        if (netWrokType == ConnectivityManager.TYPE_WIFI) {
            netType = info.getTypeName();
        } else if (netWrokType == ConnectivityManager.TYPE_MOBILE) {
            int subNetType = info.getSubtype();
            switch (subNetType) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    // 3G类型
                    netType = MOBILE_NETWORK_TYPE_3G;
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    // 2G类型
                    netType = MOBILE_NETWORK_TYPE_2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    // 4G类型
                    netType = MOBILE_NETWORK_TYPE_4G;
                    break;
                // Any subtype not listed above keeps "Unknown", as does any connection type other
                // than Wi-Fi or mobile.
                default:
                    break;
            }
        }
        return netType;
    }

    /**
     * 判断是否为模拟器
     *
     * @return
     */
    public static boolean isEmulator() {
        Context context = BaseApplication.getContext();
        boolean bEmula = false;
		/* android 系统判断 */
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A missing Android ID, or a Build.PRODUCT of "sdk" or "google_sdk", marks an emulator
        // without asking telephony.
        if (TextUtils.isEmpty(android_id) || "sdk".equals(Build.PRODUCT)
                || "google_sdk".equals(Build.PRODUCT)) {
            bEmula = true;
        }

		/* 其它情况提供的imei 判断 */
        if (!(bEmula)) {
            // Otherwise the result is whether the device ID equals this constant, ignoring case; a
            // null device ID gives false.
            final String DEFAULT_IMEI = "000000000000000";
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            bEmula = DEFAULT_IMEI.equalsIgnoreCase(tm.getDeviceId());
        }

        return bEmula;
    }

    /**
     * 网络状态是否连接
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(BaseApplication.getContext());
    }

    /**
     * 网络状态是否连接
     *
     * @param c
     * @return
     */
    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager manager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires both isConnected and the CONNECTED state; no active network gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null)
            return false;
        if (info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED)
            return true;
        else
            return false;
    }

    /**
     * 是否是wap连接
     *
     * @return
     */
    public static boolean isWAPNetwork() {
        // Matches "wap" anywhere in the lowercased connect type, which for mobile networks is the
        // extra info; an empty type gives false.
        String type = DeviceUtils.getConnectType().toLowerCase();
        return type.indexOf("wap") >= 0;
    }

    /**
     * 是否是SSID含CMCC的wifi连接
     *
     * @return
     */
    public static boolean isWlan(Context c) {
        ConnectivityManager connManager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // Only an active Wi-Fi network is checked, and "CMCC" is matched case-sensitively anywhere
        // in the SSID.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager manager = (WifiManager) c
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = manager.getConnectionInfo();
            String name = wifiInfo.getSSID();
            if (name.indexOf("CMCC") >= 0)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }
}
