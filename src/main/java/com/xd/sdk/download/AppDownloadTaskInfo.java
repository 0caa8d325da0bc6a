/*
 * Serializable record of one app download, shared by AppDownloadTask and the download service:
 * identity, URLs, file paths, the status code the task writes, and byte progress. toString()
 * renders it as JSON.
 */
package com.xd.sdk.download;

import com.xd.sdk.utils.JsonUtils;

import java.io.Serializable;

public class AppDownloadTaskInfo implements Serializable {
	/**
	 * A fixed ID keeps earlier serialized records readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 8984167689651594413L;
	/** 应用ID */
	public long id;
	/** 应用包名 */
	public String packageName;
	/** 应用图标URL */
	public String appIconURL;
	/** 应用下载URL */
	public String downloadURL;
	/** 应用名称 */
	public String appName;
	/** 应用下载状态 */
	public int status;
	/** 已下载大小 */
	public long currentBytes;
	/** 应用总大小 */
	public long totalBytes;
	/** 保存文件名称 */
	public String saveFileName;
	/** 临时文件名称 */
	public String tempFileName;
	
	public long postDate;
	
	public boolean wifiTask;

	/**
	 * 首次积分
	 */
	public int money;
	/**
	 * 当前积分
	 */
	public int currentMoney;
	/**
	 * 等待激活时间
	 */
	public int experienceTime;

	@Override
	public String toString() {
		return JsonUtils.toJson(this);
	}

}
