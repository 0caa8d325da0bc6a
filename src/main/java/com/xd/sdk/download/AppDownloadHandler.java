/*
 * Handler base class that turns download Messages carrying an AppDownloadTaskInfo into handlerTask
 * calls. An optional app id filters which sends are queued at all.
 */
package com.xd.sdk.download;

import android.os.Handler;
import android.os.Message;

public abstract class AppDownloadHandler extends Handler {
	/**
	 * Zero means no filter, which is the default constructor's state.
	 */
	private long mAppID;

	public AppDownloadHandler() {
    
  }
	
	public AppDownloadHandler(long appid) {
		mAppID = appid;
	}
	 public static String getActionName(int what){
		  	// Maps an AppDownloadManager action code to its constant's name, or "" for any other
		  	// value.
		  	return ((what==AppDownloadManager.ACTION_APP_DOWNLOAD_DOWNLOADING)?"ACTION_APP_DOWNLOAD_DOWNLOADING":((what==AppDownloadManager.ACTION_APP_DOWNLOAD_COMPLETED)?"ACTION_APP_DOWNLOAD_COMPLETED":((what==AppDownloadManager.ACTION_APP_DOWNLOAD_REMOVED)?"ACTION_APP_DOWNLOAD_REMOVED":((what==AppDownloadManager.ACTION_APP_DOWNLOAD_START)?"ACTION_APP_DOWNLOAD_START":((what==AppDownloadManager.ACTION_APP_DOWNLOAD_APPEND)?"ACTION_APP_DOWNLOAD_APPEND":((what==AppDownloadManager.ACTION_APP_DOWNLOAD_PAUSED)?"ACTION_APP_DOWNLOAD_PAUSED":((what==AppDownloadManager.ACTION_APP_DOWNLOAD_ERROR)?"ACTION_APP_DOWNLOAD_ERROR":((what==AppDownloadManager.ACTION_APP_INSTALLED)?"ACTION_APP_INSTALLED":""))))))));
	}
	@Override
	public void handleMessage(Message msg) {
		// Messages whose obj is not a task skip handlerTask and only reach super.handleMessage.
		if (msg.obj instanceof AppDownloadTaskInfo){
		handlerTask(msg.what, (AppDownloadTaskInfo) msg.obj);
		}
		super.handleMessage(msg);
	}

	/**
	 * 处理回调，不需要注意msg的get方法，直接采用参数中的为准
	 */
	public abstract void handlerTask(int msgid, AppDownloadTaskInfo task);

	/**
	 * With a filter id of 42, a send for app 7 is dropped and one for app 42 is queued. With no
	 * filter, every send is queued.
	 */
	public void sendMessage(long appid, Message msg) {
		if (mAppID != 0) {
			if (appid == mAppID) {
				sendMessage(msg);
			}
		} else {
			sendMessage(msg);
		}
	}
}
