package cn.eltelio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.text.TextUtils;

import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.AppDbHelper;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadTaskInfo;

import unnamed.Record;

/**
 * Keeps AppDbHelper records in step with package add, remove and replace events, and rebroadcasts
 * installs as cn.eltelio.zqb.installed.
 */
public class PackageReceiver extends BroadcastReceiver {
	private boolean notifyEnabled;

	public PackageReceiver() {
	}

	/**
	 * The no-argument constructor leaves notifyEnabled false.
	 */
	public PackageReceiver(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}

	/**
	 * Finds or creates the package's record. The title is filled only while empty, deleted
	 * reflects the latest event, and checked is reset every time.
	 */
	private Record updatePackageRecord(Context context, String packageName, boolean added) {
		Record record = AppDbHelper.getInstance().findByPackage(packageName);
		PackageManager pm = context.getPackageManager();
		PackageInfo appInfo = null;
		// A package that is no longer installed leaves appInfo null, so its title and versionCode
		// stay as stored.
		try {
			appInfo = pm.getPackageInfo(packageName, 0);
		} catch (NameNotFoundException e) {
		}

		boolean dbExist = true;
		if (record == null) {
			record = new Record();
			record.packageName = packageName;
			record.deleted = false; // default
			record.pending = false;
			record.checked = false;
			dbExist = false;
		}

		if (appInfo != null && TextUtils.isEmpty(record.title))
			record.title = (String) pm.getApplicationLabel(appInfo.applicationInfo);

		// runtime
		record.deleted = !added;

		record.checked = false; // 必须执行一次检测
		if (added) {
			long id = 0;
			if (AppDownloadManager.getTasks() != null) {
				for (AppDownloadTaskInfo task : AppDownloadManager.getTasks()) {
					if (record.packageName.equals(task.packageName)) {
						id = task.id;
						break;
					}
				}
			}
			// A matching SDK download task makes the record type 2 with that task's id. Otherwise
			// it becomes type 3 only when notifyEnabled and RequestParams2.initialized are both set,
			// and the type is left as is in all other cases.
			if (id > 0) {
				record.id = id;
				record.type = 2; // inner
			} else {
				if (notifyEnabled && RequestParams2.initialized) {
					record.type = 3; // outer
				}
			}
		}
		if (appInfo != null)
			record.versionCode = appInfo.versionCode;
		if (dbExist)
			AppDbHelper.getInstance().update(record);
		else
			AppDbHelper.getInstance().insert(record);
		return record;
	}

	private static void sendInstalledBroadcast(Context context, Uri uri) {
		Intent intent = new Intent("cn.eltelio.zqb.installed");
		intent.setData(uri);
		context.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// While MainActivity is alive, only receivers with notifyEnabled handle events.
		if (MainActivity.activityAlive && !notifyEnabled)
			return;

		String packageName = intent.getDataString();
		// The data string has the form "package:name", so the text after the first colon is taken;
		// "package:a.b" gives "a.b".
		if (packageName != null) {
			int i = packageName.indexOf(':');
			if (i != -1)
				packageName = packageName.substring(i + 1);
		}

		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			// 安装
			Record r = this.updatePackageRecord(context, packageName, true);
			// 发送已安装广播
			sendInstalledBroadcast(context, intent.getData());
			if (notifyEnabled && MainActivity.instance != null)
				MainActivity.instance.updateTaskCache(r, true);
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			// 卸载
			Record r = this.updatePackageRecord(context, packageName, false);
			// touch mainActivity
			if (notifyEnabled && MainActivity.instance != null)
				MainActivity.instance.updateTaskCache(r, false);
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
			// 替换
			this.updatePackageRecord(context, packageName, true);
			// A replacement is recorded as an install and rebroadcast, but MainActivity's task
			// cache is not updated.
			sendInstalledBroadcast(context, intent.getData());
		}
	}
}
