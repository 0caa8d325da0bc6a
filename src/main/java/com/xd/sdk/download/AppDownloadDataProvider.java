/*
 * Stores download task records as strings keyed by the task id's decimal text, in a PreferenceUitl
 * store named APP_DOWNLOAD_TASK. A task is saved as its toString() text and read back through
 * JsonUtils.getJson, so toString must produce what getJson parses. The no-argument getInstance
 * returns null until getInstance(Context) has run once.
 */
package com.xd.sdk.download;

import android.content.Context;

import com.xd.sdk.utils.JsonUtils;
import com.xd.sdk.utils.PreferenceUitl;

import java.util.ArrayList;
import java.util.Map;

public class AppDownloadDataProvider {
	private static final String SHAREDNAME_APP_DOWNLOAD_TASK = "APP_DOWNLOAD_TASK";
	private static AppDownloadDataProvider mInstance = null;
	private Context mContext;
	private PreferenceUitl mPreferenceUtil;

	/**
	 * Public, so callers may build extra providers with another mode; these share the store name
	 * but not the singleton slot.
	 */
	public AppDownloadDataProvider(Context context, int mode) {
		mContext = context;
		mPreferenceUtil = new PreferenceUitl(context,
				SHAREDNAME_APP_DOWNLOAD_TASK, mode);
	}

	public static AppDownloadDataProvider getInstance() {
		return mInstance;
	}

	public static AppDownloadDataProvider getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new AppDownloadDataProvider(context,
					Context.MODE_PRIVATE);
		}
		return mInstance;
	}

	public void clearAppDownloadTask() {
		mPreferenceUtil.clear();
	}

	public AppDownloadTaskInfo getAppDownloadTask(long id) {
		// An id with no record passes null to JsonUtils.getJson.
		String result = mPreferenceUtil.getString(id + "", null);
		return JsonUtils.getJson(result, AppDownloadTaskInfo.class);
	}

	/**
	 * Returns null, not an empty list, when nothing is stored, so callers must check for null
	 * before iterating.
	 */
	public ArrayList<AppDownloadTaskInfo> getAppDownloadTasks() {
		Map<String, ?> maps = mPreferenceUtil.getAll();
		if (maps != null && maps.size() > 0) {
			ArrayList<AppDownloadTaskInfo> taskInfos = new ArrayList<AppDownloadTaskInfo>();
			for (Object object : maps.values()) {
				taskInfos.add(JsonUtils.getJson(object.toString(),
						AppDownloadTaskInfo.class));
			}
			return taskInfos;
		} else {
			return null;
		}
	}

	public void removeAppDownloadTask(long id) {
		mPreferenceUtil.remove(id + "");
	}

	public void saveAppDownloadTask(AppDownloadTaskInfo task) {
		mPreferenceUtil.putString(task.id + "", task.toString());
	}
}
