/*
 * Static entry point for app downloads, backed by a bound AppDownloadService. It turns several
 * item types into AppDownloadTaskInfo records whose .apk and .tmp paths sit under APK_DIR. Most
 * calls forward to the service binder and return null or do nothing while it is not connected.
 * Binding starts with the first getInstance call and completes asynchronously, so calls made right
 * after that find no service. getAppState instead reads the persisted records through
 * AppDownloadDataProvider and reconciles them with installed packages and files on disk.
 */
package com.xd.sdk.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.xd.sdk.BaseApplication;
import com.xd.sdk.utils.FileUtils;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUpdate;
import unnamed.GameDetail;
import unnamed.MediaItem;
import unnamed.Record;
import unnamed.ApiClient;
import unnamed.Subscription;
import unnamed.TaskItem;
import unnamed.TaskItem2;

public class AppDownloadManager {

	/**
	 * Default save directory; init replaces it. Paths are built by plain concatenation, so the
	 * value must end with a separator.
	 */
	private static String APK_DIR = "/sdcard/appdownload/";
	private Context mContext;
	/**
	 * Filled lazily by initInstalledAppList on the first addInstalledApp. resetInstalledAppList
	 * sets it to null so the next add reloads it.
	 */
	private static ArrayList<String> installedAppList;

	/** 下载状态相关定义 **/
	public static final int ACTION_APP_DOWNLOAD_DOWNLOADING = 1;
	public static final int ACTION_APP_DOWNLOAD_COMPLETED = 2;
	public static final int ACTION_APP_DOWNLOAD_REMOVED = 3;
	public static final int ACTION_APP_DOWNLOAD_START = 4;
	public static final int ACTION_APP_DOWNLOAD_APPEND = 5;
	public static final int ACTION_APP_DOWNLOAD_PAUSED = 6;
	public static final int ACTION_APP_DOWNLOAD_ERROR = 7;
	/**
	 * These are Message.what codes sent to AppDownloadHandler. They are a separate numbering from
	 * AppDownloadTaskInfo.status, where getAppState treats 3 and 5 specially.
	 */
	public static final int ACTION_APP_INSTALLED = 8;

	private static AppDownloadManager instance;
	/**
	 * Null until onServiceConnected runs, and set to null again on disconnect or by
	 * serviceDestory.
	 */
	AppDownloadService.IAppDownloadService mAppDownloadService;
	/**
	 * Null only after bindService has failed; getAppDownloadService uses that as its signal to
	 * bind again.
	 */
	private ServiceConnection mServiceConnection;

	private AppDownloadManager(Context context) {

		this.mContext = context;
		bindAppDownloadServer();
	}

	/**
	 * String.valueOf turns null into "null", and both slash kinds become '_' so a value cannot add
	 * directory levels. For example, "a/b\c" becomes "a_b_c".
	 */
	private static String fileNamePart(Object value) {
		return String.valueOf(value).replace('/', '_').replace('\\', '_');
	}

	/**
	 * The fields are reused: duration holds the download URL, thumbnail the app name, title the
	 * package name and mode the money. With id 12, thumbnail "Foo" and videoSource "1.0", the save
	 * path is APK_DIR + "12_Foo_1.0.apk". The .tmp path shares that stem.
	 */
	public static AppDownloadTaskInfo AppInfo2DownloadTaskInfo(
			MediaItem appItem) {
		AppDownloadTaskInfo task = new AppDownloadTaskInfo();
		task.id = appItem.id;
		task.downloadURL = appItem.duration;
		task.appIconURL = appItem.imageUrl;
		task.currentBytes = 0L;
		task.status = 0;
		task.totalBytes = 0L;
		task.saveFileName = APK_DIR + appItem.id + "_" + fileNamePart(appItem.thumbnail)
				+ "_" + fileNamePart(appItem.videoSource) + ".apk";
		task.tempFileName = APK_DIR + appItem.id + "_" + fileNamePart(appItem.thumbnail)
				+ "_" + fileNamePart(appItem.videoSource) + ".tmp";
		task.appName = appItem.thumbnail;
		task.money = appItem.mode;
		task.experienceTime = appItem.expireTime;
		task.packageName = appItem.title;
		return task;
	}

	/**
	 * The stem is id_title, and no money or experience time is set.
	 */
	public static AppDownloadTaskInfo AppInfo2DownloadTaskInfo(
			GameDetail appItem) {
		AppDownloadTaskInfo task = new AppDownloadTaskInfo();
		task.id = appItem.id;
		task.downloadURL = appItem.duration;
		task.appIconURL = appItem.iconUrl;
		task.currentBytes = 0L;
		task.status = 0;
		task.totalBytes = 0L;
		task.saveFileName = APK_DIR + appItem.id + "_" + fileNamePart(appItem.title) + ".apk";
		task.tempFileName = APK_DIR + appItem.id + "_" + fileNamePart(appItem.title) + ".tmp";
		task.appName = appItem.title;
		task.packageName = appItem.packageName;
		return task;
	}

	/**
	 * The id, URL, version and package come from item.owner, which must not be null; the display
	 * name comes from the record's own title.
	 */
	public static AppDownloadTaskInfo AppItem2DownloadTaskInfo(Record item) {
		AppUpdate app = item.owner;
		AppDownloadTaskInfo task = new AppDownloadTaskInfo();
		task.id = app.appId;
		task.downloadURL = app.downloadUrl;
		task.currentBytes = 0L;
		task.status = 0;
		task.totalBytes = 0L;
		task.saveFileName = APK_DIR + app.appId + "_" + fileNamePart(item.title) + "_"
				+ fileNamePart(app.versionName) + ".apk";
		task.tempFileName = APK_DIR + app.appId + "_" + fileNamePart(item.title) + "_"
				+ fileNamePart(app.versionName) + ".tmp";
		task.appName = item.title;
		task.packageName = app.packageName;
		return task;
	}

	/**
	 * The URL is derived from the task id through ApiClient.fileRedirectUrl. packageNames must
	 * hold at least one entry, and only the first one is used.
	 */
	public static AppDownloadTaskInfo TaskItem2DownloadTaskInfo(TaskItem2 appItem) {
		AppDownloadTaskInfo task = new AppDownloadTaskInfo();
		task.id = appItem.taskId;
		task.downloadURL = ApiClient.fileRedirectUrl(appItem.taskId);
		task.appIconURL = appItem.iconUrl;
		task.currentBytes = 0L;
		task.status = 0;
		task.totalBytes = 0L;
		task.saveFileName = APK_DIR + appItem.taskId + "_" + fileNamePart(appItem.taskName)
				+ ".apk";
		task.tempFileName = APK_DIR + appItem.taskId + "_" + fileNamePart(appItem.taskName)
				+ ".tmp";
		task.appName = appItem.taskName;
		task.money = appItem.multiplier;
		task.currentMoney = appItem.completeCount;
		task.experienceTime = appItem.expireTime;
		task.packageName = appItem.packageNames[0];
		return task;
	}

	/**
	 * Appends without checking for duplicates, so a package already loaded by the first fill
	 * appears twice.
	 */
	public static void addInstalledApp(String packageName) {
		if (installedAppList == null) {
			initInstalledAppList();
		}
		installedAppList.add(packageName);
	}

	public static AppDownloadTaskInfo addTask(MediaItem appItem) {
		return addTask(AppInfo2DownloadTaskInfo(appItem));
	}

	public static AppDownloadTaskInfo addTask(Record item) {
		return addTask(AppItem2DownloadTaskInfo(item));
	}

	public static AppDownloadTaskInfo addTask(Subscription item) {
		return addTask(autoTaskItem2DownloadTaskInfo(item));
	}

	public static AppDownloadTaskInfo addTask(TaskItem item) {
		return addTask(iconTaskItem2DownloadTaskInfo(item));
	}

	/**
	 * When the service is not yet bound, this returns null and the task is not kept anywhere, so
	 * the caller must retry later.
	 */
	public static AppDownloadTaskInfo addTask(AppDownloadTaskInfo task) {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null) {
			return iAppDownloadService.addTask(task);
		}
		return null;
	}

	public static AppDownloadTaskInfo addTask(GameDetail item) {
		return addTask(AppInfo2DownloadTaskInfo(item));
	}

	public static AppDownloadTaskInfo addTask(TaskItem2 appItem) {
		return addTask(TaskItem2DownloadTaskInfo(appItem));
	}

	/**
	 * wifiTask is set to true here, which keeps these tasks out of getDownloadingTask's result.
	 */
	public static AppDownloadTaskInfo autoTaskItem2DownloadTaskInfo(
			Subscription item) {
		AppDownloadTaskInfo task = new AppDownloadTaskInfo();
		task.wifiTask = true;
		task.id = item.id;
		task.downloadURL = item.downloadUrl;
		task.currentBytes = 0L;
		task.status = 0;
		task.totalBytes = 0L;
		task.saveFileName = APK_DIR + item.id + "_" + fileNamePart(item.title) + "_"
				+ fileNamePart(item.versionSource) + ".apk";
		task.tempFileName = APK_DIR + item.id + "_" + fileNamePart(item.title) + "_"
				+ fileNamePart(item.versionSource) + ".tmp";
		task.appName = item.title;
		task.packageName = item.packageName;
		return task;
	}

	private void bindAppDownloadServer() {
		mServiceConnection = new ServiceConnection() {

			@Override
			public void onServiceConnected(ComponentName componentName,
					IBinder iBinder) {

				// A binder that does not implement IAppDownloadService leaves the service null.
				// serviceStarted is called as soon as the reference is stored.
				if (iBinder instanceof AppDownloadService.IAppDownloadService) {
					mAppDownloadService = (AppDownloadService.IAppDownloadService) iBinder;
					mAppDownloadService.serviceStarted();
					L.e("mAppDownloadService:"
							+ (mAppDownloadService == null ? "is null"
									: " not null"));
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {
				mAppDownloadService = null;
				L.e("onServiceDisconnected");
			}
		};
		Intent i = new Intent().setClass(mContext, AppDownloadService.class);
		// When binding fails, the connection is dropped and set to null so getAppDownloadService
		// will try binding again.
		if (!mContext.bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE)) {
			mContext.unbindService(mServiceConnection);
			mServiceConnection = null;
		}
	}

	/**
	 * If the service has not connected yet, the handler is not registered and nothing reports it,
	 * so the call must be repeated once the service is up.
	 */
	public static void bindHandler(AppDownloadHandler handler) {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		L.i("iAppDownloadService is null ? "
				+ (iAppDownloadService == null));
		if (iAppDownloadService != null)
			iAppDownloadService.bindHandler(handler);
	}

	public static void clear() {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null)
			iAppDownloadService.clear();
	}

	/**
	 * Works on the persisted copy, and its status changes are never saved. For example, a record
	 * with status 5 whose package was uninstalled drops to 3. If its apk is also gone, the task is
	 * removed and -1 is returned. Status 3 with the package present becomes 5 and returns 5. An
	 * unknown id gives -1.
	 */
	public static int getAppState(long appId) {
		AppDownloadTaskInfo info = AppDownloadDataProvider
				.getInstance(BaseApplication.getContext())
				.getAppDownloadTask(appId);
		if (info != null) {
			// 5: installed, 3: download completed
			if (info.status == 5) {
				if (isPackageNameInstalled(info.packageName)) {
					return 5;
				} else {
					info.status = 3;
				}
			}
			if (info.status == 3) {
				if (isPackageNameInstalled(info.packageName)) {
					info.status = 5;
				} else {
					if (new File(info.saveFileName).exists()) {
						return 3;
					} else {
						removeTask(info.id);
						return -1;
					}
				}
			}
			return info.status;
		}
		return -1;
	}

	/**
	 * 获取正在下载的任务列表
	 */
	public static ArrayList<AppDownloadTaskInfo> getDownloadingTask() {
		// Keeps records with status 1 that are not Wi-Fi tasks. It returns an empty list rather
		// than null when there are none.
		ArrayList<AppDownloadTaskInfo> list = AppDownloadDataProvider
				.getInstance(BaseApplication.getContext())
				.getAppDownloadTasks();
		ArrayList<AppDownloadTaskInfo> result = new ArrayList<AppDownloadTaskInfo>();
		if (list != null) {
			for (AppDownloadTaskInfo appDownloadTaskInfo : list) {
				if (!appDownloadTaskInfo.wifiTask
						&& appDownloadTaskInfo.status == 1) {
					result.add(appDownloadTaskInfo);
				}
			}
		}
		return result;
	}

	/**
	 * The first call builds the manager with the application context, which also starts binding
	 * the service.
	 */
	public static AppDownloadManager getInstance() {
		if (instance == null) {
			instance = new AppDownloadManager(BaseApplication.getContext());
		}
		return instance;
	}

	/**
	 * Every forwarding method depends on this and treats null as "not connected". It may also
	 * start a new bind.
	 */
	private static AppDownloadService.IAppDownloadService getInstanceAppDownloadService() {
		AppDownloadService.IAppDownloadService iAppDownloadService = null;
		AppDownloadManager manager = getInstance();
		if (manager != null) {
			iAppDownloadService = manager.getAppDownloadService();
		}
		return iAppDownloadService;
	}

	public static PackageInfo getPackageInfo(String filePath) {
		PackageManager pm = BaseApplication.getContext().getPackageManager();
		// Reads the package info from the archive file without installing it.
		return pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
	}

	public static String getPackageName(String filePath) {
		PackageInfo info = getPackageInfo(filePath);
		if (info != null) {

			return info.packageName;
		}
		return null;
	}

	/**
	 * These must match the save names built by the matching converter, or path lookups for the
	 * same item will miss. The Record overload takes the AppUpdate separately rather than reading
	 * item.owner.
	 */
	public static String getSaveFileName(MediaItem appItem) {
		return APK_DIR + appItem.id + "_" + fileNamePart(appItem.thumbnail) + "_"
				+ fileNamePart(appItem.videoSource) + ".apk";
	}

	public static String getSaveFileName(Record item, AppUpdate app) {
		return APK_DIR + app.appId + "_" + fileNamePart(item.title) + "_"
				+ fileNamePart(app.versionName) + ".apk";
	}

	public static String getSaveFileName(Subscription item) {
		return APK_DIR + item.id + "_" + fileNamePart(item.title) + "_"
				+ fileNamePart(item.versionSource) + ".apk";
	}

	public static AppDownloadTaskInfo getTask(long taskId) {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null) {
			return iAppDownloadService.getTask(taskId);
		}
		return null;
	}

	public static AppDownloadTaskInfo[] getTasks() {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null) {
			return iAppDownloadService.getTasks();
		}
		return null;
	}

	/**
	 * Same as the TaskItem2 mapping, but it uses id and count and sets no money. packageNames must
	 * not be empty.
	 */
	public static AppDownloadTaskInfo iconTaskItem2DownloadTaskInfo(
			TaskItem appItem) {
		AppDownloadTaskInfo task = new AppDownloadTaskInfo();
		task.id = appItem.id;
		task.downloadURL = ApiClient.fileRedirectUrl(appItem.id);
		task.appIconURL = appItem.iconUrl;
		task.currentBytes = 0L;
		task.status = 0;
		task.totalBytes = 0L;
		task.saveFileName = APK_DIR + appItem.id + "_" + fileNamePart(appItem.taskName)
				+ ".apk";
		task.tempFileName = APK_DIR + appItem.id + "_" + fileNamePart(appItem.taskName)
				+ ".tmp";
		task.appName = appItem.taskName;
		task.currentMoney = appItem.count;
		task.experienceTime = appItem.expireTime;
		task.packageName = appItem.packageNames[0];
		return task;
	}

	/**
	 * Should run before any converter so that saved paths use the new directory; dir must end with
	 * a separator.
	 */
	public static AppDownloadManager init(String dir) {
		APK_DIR = dir;
		FileUtils.createDir(APK_DIR);
		return getInstance();
	}

	private static void initInstalledAppList() {
		installedAppList = new ArrayList<String>();
		PackageManager packageManager = BaseApplication.getContext()
				.getPackageManager();
		List<PackageInfo> list = packageManager.getInstalledPackages(0);
		for (PackageInfo info : list) {
			installedAppList.add(info.packageName);
		}
	}

	/**
	 * Uses the service's copy of the task, so nothing happens while the service is unbound or when
	 * the saved file is missing.
	 */
	public static void install(long id) {
		AppDownloadTaskInfo task = getTask(id);
		if (task != null && FileUtils.fileExist(task.saveFileName)) {
			install(task.saveFileName);
		}
	}

	public static void install(String filePath) {
		Intent intent = FileUtils.appInstallIntent(filePath);
		UIUtils.show(BaseApplication.getContext(), intent);
	}

	public static boolean isApkFileInstalled(String filePath) {
		return isPackageNameInstalled(getPackageName(filePath));
	}

	public static boolean isPackageNameInstalled(String packageName) {
		boolean installed = false;
		// A NameNotFoundException from getApplicationInfo is the "not installed" result.
		try {
			BaseApplication.getContext()
					.getPackageManager()
					.getApplicationInfo(packageName, 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	public static void pauseAll() {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null)
			iAppDownloadService.pauseAll();
	}

	public static void pauseTask(long id) {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null)
			iAppDownloadService.pauseTask(id);
	}

	public static void removeAll() {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null)
			iAppDownloadService.removeAll();
	}

	public static void removeTask(long taskId) {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null)
			iAppDownloadService.removeTask(taskId);
	}

	public static void resetInstalledAppList() {
		installedAppList = null;
	}

	/**
	 * Alias for startAll.
	 */
	public static void start() {
		startAll();
	}

	public static void startAll() {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null)
			iAppDownloadService.startAll();
	}

	public static void startTask(long id) {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null)
			iAppDownloadService.startTask(id);
	}

	public static void unBindHandler(AppDownloadHandler handler) {
		AppDownloadService.IAppDownloadService iAppDownloadService = getInstanceAppDownloadService();
		if (iAppDownloadService != null)
			iAppDownloadService.unBindHandler(handler);
	}

	public static void unInstall(String filePath) {
		Intent intent = FileUtils.appUnInstallIntent(filePath);
		UIUtils.show(BaseApplication.getContext(), intent);
	}

	public AppDownloadService.IAppDownloadService getAppDownloadService() {
		// Binds again only when a previous bind failed. While a bind is still pending, it returns
		// null without starting another.
		if (mAppDownloadService == null && mServiceConnection == null) {
			bindAppDownloadServer();
		}
		return mAppDownloadService;
	}

	public void serviceDestory() {
		// The connection is kept, so getAppDownloadService will not rebind and keeps returning
		// null until onServiceConnected fires again.
		mAppDownloadService = null;
	}
}
