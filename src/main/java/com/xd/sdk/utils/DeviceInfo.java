/*
 * Gathers device, SIM, OS, app and network details into public fields. The JsonKey names give the
 * short keys that toString uses when it serializes the object to JSON. Callers get instances
 * through getDeviceInfo(Context), whose constructor runs initInfo. initInfo fills the telephony
 * fields first, then the Build values, then the package version and channel meta-data, then the
 * connection type. The network field can be refreshed later through getNetworkInfo.
 */
package com.xd.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import unnamed.JsonKey;

/**
 * 设备信息
 */
public class DeviceInfo {
	/**
	 * 渠道标识
	 */
	@JsonKey(name = "cid")
	public String channelID;
	/**
	 * SIM卡的序列号
	 */
	@JsonKey(name = "iccid")
	public String iccid = "";
	/**
	 * 设备IMEI
	 */
	@JsonKey(name = "imei")
	public String imei;
	/**
	 * SIM卡的唯一标识：IMSI 国际移动用户识别码
	 */
	@JsonKey(name = "imsi")
	public String imsi = "";
	/**
	 * 用户手机号码
	 */
	@JsonKey(name = "msisdn")
	public String msisdn = "";
	/**
	 * 设备名称
	 */
	@JsonKey(name = "dt")
	public String deviceType = "";
	/**
	 * 手机制造商
	 */
	@JsonKey(name = "mu")
	public String manufacturer = "";
	/**
	 * mac地址
	 */
	@JsonKey(name = "mac")
	public String mac = "";
	/**
	 * 手机型号
	 */
	@JsonKey(name = "m")
	public String model = "";
	/**
	 * SDK API 版本
	 */
	@JsonKey(name = "sv")
	public int sdkVersion = 3;
	/**
	 * 网络类型
	 */
	@JsonKey(name = "nt")
	public String networkType;
	/**
	 * APK版本名称
	 */
	@JsonKey(name = "avn")
	public String appVersionName;
	/**
	 * APK版本号
	 */
	@JsonKey(name = "avc")
	public int appVersionCode;

	private DeviceInfo() {
	}

	private DeviceInfo(Context context) {
		initInfo(context);
	}

	/**
	 * 获取手机信息
	 *
	 * @param context
	 * @return
	 */
	public static DeviceInfo getDeviceInfo(Context context) {
		return new DeviceInfo(context);
	}

	/**
	 * 读取APP信息
	 *
	 * @param c
	 */
	private void getAppInfo(Context c) {
		int version = 0;
		String versionName = "";
		try {
			// If the package lookup fails, the version stays 0 and the name stays "". A null or
			// blank versionName also becomes "", so appVersionName is never null.
			PackageInfo info = c.getPackageManager().getPackageInfo(
					c.getPackageName(), 0);
			versionName = info.versionName;
			version = info.versionCode;
			if (versionName == null || versionName.length() <= 0) {
				versionName = "";
			}
		} catch (Exception e) {

		}
		this.appVersionCode = version;
		this.appVersionName = versionName;
		// Reads the "channel_id" manifest meta-data, which DeviceUtils returns as "" when the key
		// is absent.
		this.channelID = DeviceUtils.getMetaData("channel_id");
	}

	/**
	 * 获取设备信息
	 *
	 * @param context
	 */
	private void getDeviceBaseInfo(Context context) {
		TelephonyManager telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// These telephony getters may return null, for example with no SIM, and that null replaces
		// the "" defaults of iccid and imsi. msisdn is always set to "0".
		this.iccid = telManager.getSimSerialNumber();
		// imei(International Mobile Equipment
		// Identity)是国际移动装备辨识码，是区别移动装备的一个序号，相当于移动装备的身份证
		this.imei = telManager.getDeviceId();
		this.msisdn = "0";
		// TelephonyManager.getSubscriberId()。IMSI就相当于一个收费用的身份证
		this.imsi = telManager.getSubscriberId();

		// mac is null when the Wi-Fi service or its connection info is unavailable.
		this.mac = DeviceUtils.getMacAddress(context);
	}

	/**
	 * 获取系统信息
	 *
	 * @param c
	 */
	private void getOSInfo(Context c) {
		try {
			// These Build values overwrite the field initializers, including the default
			// sdkVersion of 3.
			this.sdkVersion = Build.VERSION.SDK_INT;
			this.manufacturer = Build.MANUFACTURER;

			this.model = Build.MODEL;
			this.deviceType = Build.DEVICE;
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化数据
	 *
	 * @param context
	 */
	private void initInfo(Context context) {
		getDeviceBaseInfo(context);
		getOSInfo(context);
		getAppInfo(context);
		getNetworkInfo();
	}

	/**
	 * 重新获取网络信息
	 *
	 * @return
	 */
	public String getNetworkInfo() {
		networkType = DeviceUtils.getConnectType();
		return networkType;
	}

	@Override
	public String toString() {
		return JsonUtils.toJson(this);
	}
}
