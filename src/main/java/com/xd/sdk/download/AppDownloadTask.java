/*
 * Downloads one app file over HTTP into a temp file and reports the outcome to the download
 * service. If the temp file already holds bytes, the download resumes from its length with a byte
 * range request. When the byte count reaches the total, the temp file is renamed to the save file.
 * run() sets the task to downloading, calls downloadProcess(), then acts on the final mTaskStatus.
 * pause() and remove() only change mTaskStatus, which the copy loop checks on each chunk, and
 * status and byte counts are also written into the shared AppDownloadTaskInfo.
 */
package com.xd.sdk.download;

import android.text.TextUtils;

import com.xd.sdk.download.AppDownloadService.DownloadService;
import com.xd.sdk.utils.FileUtils;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import kf156.application.MyApplication;

import unnamed.AppUtils;

public class AppDownloadTask implements Runnable {

	private DownloadService mDownloadService;

	public AppDownloadTaskInfo downloadTaskInfo;

	/**
	 * Volatile so that a pause() or remove() made while the copy loop runs is seen on its next
	 * chunk; 0 means not yet started.
	 */
	private volatile int mTaskStatus = 0; // download task status: 1 downloading, 2 paused, 3 completed, 4 error, -1 removed

	public AppDownloadTask(DownloadService downloadService, AppDownloadTaskInfo downloadTaskInfo) {
		this.downloadTaskInfo = downloadTaskInfo;
		this.mDownloadService = downloadService;
	}

	private void downloadProcess() {
		HttpURLConnection urlcon = null;
		RandomAccessFile randomFile = null;
		InputStream is = null;
		try {
			URL url = new URL(downloadTaskInfo.downloadURL);
			urlcon = (HttpURLConnection) url.openConnection();
			File tempFile = new File(downloadTaskInfo.tempFileName);
			// Bytes left in the temp file by an earlier run; a nonzero length turns the request
			// into a resume from that offset.
			long currentLength = tempFile.length();
			// An existing save file skips the download entirely; the status is set to completed
			// and run() then reports completion without renaming anything.
			if (FileUtils.fileExist(downloadTaskInfo.saveFileName)) {
				L.w(downloadTaskInfo.saveFileName + " 文件已存在");
				downloadTaskInfo.currentBytes = downloadTaskInfo.totalBytes;
				downloadTaskInfo.status = 3;
				mTaskStatus = 3;
				tempFile.delete();
			} else {
				// Reset here; only a 206 response restores the count of bytes already on disk.
				downloadTaskInfo.currentBytes = 0;
				randomFile = new RandomAccessFile(tempFile, "rw");
				if (currentLength > 0) {
					// Must be added before getContentType() or getResponseCode(), because those
					// calls connect and request headers can no longer be set afterwards.
					urlcon.setRequestProperty("RANGE", "bytes=" + currentLength + "-");
				}
				long totalSize = 0;
				// A missing content type, or one naming text, XML or HTML, is taken as an error
				// page rather than the file, so nothing is written.
				if (!isCorrectType(urlcon.getContentType())) {
					L.i("contentType=" + urlcon.getContentType());
					UIUtils.showToast("下载失败，请稍候重试！");
					L.i("下载失败");
					mTaskStatus = 4;
					randomFile.close();
					urlcon.disconnect();
					return;// file type error;
				}
				int responseCode = urlcon.getResponseCode();
				L.i("responseCode=" + responseCode);
				// A 200 means the server ignored the range and sends the whole file, so the temp
				// file is truncated; a 206 continues the partial file, so writing starts at its
				// end.
				if (responseCode == 200) {
					randomFile.setLength(0);
					currentLength = 0;
				} else if (responseCode == 206) {
					downloadTaskInfo.currentBytes = currentLength;
					randomFile.seek(currentLength);
				} else {
					UIUtils.showToast("下载失败，请稍候重试！");
					L.i("下载失败");
					mTaskStatus = 4;
					randomFile.close();
					urlcon.disconnect();
					return;
				}
				L.i("responseCode=" + urlcon.getResponseCode());
				// The content length counts only the bytes still to come, so the bytes on disk are
				// added, e.g. 3000 on disk plus a 7000-byte 206 body gives 10000.
				totalSize = urlcon.getContentLength() + currentLength;
				downloadTaskInfo.totalBytes = currentLength + urlcon.getContentLength();
				L.i("currentBytes=" + downloadTaskInfo.currentBytes + "  totalSize=" + totalSize);
				if (totalSize > 0) {
					is = urlcon.getInputStream();
					byte[] bytes = new byte[1024];
					while (true) {
						int readSize = is.read(bytes);
						// The loop ends at end of stream, or as soon as a pause or remove has
						// moved the status away from 1.
						if (readSize > 0 && mTaskStatus == 1) {
							randomFile.write(bytes, 0, readSize);
							downloadTaskInfo.currentBytes += readSize;
							// For example 2500 of 10000 bytes gives 25; a callback goes out only
							// when this whole percent changes.
							int percent = (int) ((float) downloadTaskInfo.currentBytes / (float) downloadTaskInfo.totalBytes * 100f);
							if (percent != this.percent) {
								this.percent = percent;
								publishProgress(percent);
							}
						} else {
							break;
						}
					}
					randomFile.close();
					is.close();
					urlcon.disconnect();
					// keep a pause or remove that stopped the loop
					if (mTaskStatus == 1) {
						mTaskStatus = 3;
					}
				} else {
					L.i("mTaskStatus=" + mTaskStatus);
					L.i("responseCode=" + urlcon.getResponseCode());
					L.i("url=" + urlcon.getURL());
					mTaskStatus = 4;
					randomFile.close();
				}
			}
		} catch (Exception e) {
			mTaskStatus = 4;
			e.printStackTrace();
			closeAll(randomFile, is, urlcon);
		}
	}

	/**
	 * Last percent sent to the service, compared on each chunk.
	 */
	private int percent = 0;
	
	/**
	 * Each resource is closed in its own try, so a failure closing one still lets the others
	 * close.
	 */
	private void closeAll(RandomAccessFile randomFile, InputStream is, HttpURLConnection urlcon) {
		try {
			if (randomFile != null) {
				randomFile.close();
			}
		} catch (Exception ignored) {
		}
		try {
			if (is != null) {
				is.close();
			}
		} catch (Exception ignored) {
		}
		if (urlcon != null) {
			urlcon.disconnect();
		}
	}

	private boolean isCorrectType(String contentType) {
		return !(TextUtils.isEmpty(contentType) || contentType.contains("text") || contentType.contains("xml") || contentType.contains("html"));
	}

	/**
	 * Progress reaches the service only while downloading, so no update follows a pause or remove.
	 */
	private void publishProgress(int progress) {
		if (mTaskStatus == 1) {
			mDownloadService.appDownloading(downloadTaskInfo);
		}
	}

	/**
	 * pause downloading task
	 */
	public void pause() {
		// The service hears of the pause here, which is why run() sends nothing more for status 2.
		mTaskStatus = 2;
		downloadTaskInfo.status = mTaskStatus;

		mDownloadService.appDownloadPaused(downloadTaskInfo);
	}

	/**
	 * remove downloading task
	 */
	public void remove() {
		// Only flags the task; once the loop exits, run() asks the service to remove the temp
		// file.
		mTaskStatus = -1;
	}

	@Override
	public void run() {
		L.i("run");
		// Must be 1 before downloadProcess(), since the copy loop writes only while the status is
		// 1.
		mTaskStatus = 1;
		downloadTaskInfo.status = mTaskStatus;
		downloadProcess();
		if (mTaskStatus == -1) {
			// delete local file
			mDownloadService.removeTempFile(downloadTaskInfo);
		} else if (mTaskStatus == 2) {
			// paused: already reported by pause()
		} else if (mTaskStatus == 4) {
			L.i("appDownloadError");
			mDownloadService.appDownloadError(downloadTaskInfo);
		} else if (mTaskStatus == 3) {
			// The save file was already there when downloadProcess() ran, so completion is
			// reported without a rename.
			if (FileUtils.fileExist(downloadTaskInfo.saveFileName)) {
				//文件已经存在
				if (!MyApplication.cacheOnExternal) {
					AppUtils.scanFile(downloadTaskInfo.saveFileName);
				}
				mDownloadService.appDownloadCompleted(downloadTaskInfo);
			} else if (downloadTaskInfo.currentBytes == downloadTaskInfo.totalBytes) {
				// rename temp file to the save file
				downloadTaskInfo.status = mTaskStatus;
				// Byte count equals total, so the temp file is whole; renaming it makes the save
				// file appear only once complete.
				File tempFile = new File(downloadTaskInfo.tempFileName);
				File saveFile = new File(downloadTaskInfo.saveFileName);
				if (!tempFile.renameTo(saveFile)) {
					mTaskStatus = 4;
					downloadTaskInfo.status = mTaskStatus;
					L.i("appDownloadError");
					mDownloadService.appDownloadError(downloadTaskInfo);
					return;
				}
				if (!MyApplication.cacheOnExternal) {
					AppUtils.scanFile(downloadTaskInfo.saveFileName);
				}
				mDownloadService.appDownloadCompleted(downloadTaskInfo);
			} else {
				// The stream ended with a byte count different from the total, such as a
				// connection closed early, so the task reports an error.
				mTaskStatus = 4;
				L.i("appDownloadError 长度不对 " + downloadTaskInfo.currentBytes + "/" + downloadTaskInfo.totalBytes);
				mDownloadService.appDownloadError(downloadTaskInfo);
			}
		}
	}
}
