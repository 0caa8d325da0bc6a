/*
 * Loads images through a disk cache with one file per URL under a configured directory, filling it
 * over HTTP. load() decodes the cached file when present; on a miss, cacheFromURL() streams the
 * response into a .tmp file, renames it to the cache name when the download finishes, and the new
 * file is decoded. Decoding follows the task's sample size or target size. The task's cancel flag
 * is checked before and during the download, so a canceled load leaves no cache file.
 */
package com.xd.sdk.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.FileUtils;
import com.xd.sdk.utils.HttpUtil;
import com.xd.sdk.utils.ImageUtil;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class HttpImageLoader implements LoaderFactory.ImageLoader {

	/**
	 * Joined directly to the file name with no separator added, so the path passed to the
	 * constructor must end with one.
	 */
	private String PATH_DATA_IMAGE_CACHE = "/sdcard/";

	public HttpImageLoader(String cachePath) {
		PATH_DATA_IMAGE_CACHE = cachePath;
	}

	/**
	 * 获取图片本地路径
	 */
	private String getCachedFilePath(String url) {
		// GIF URLs keep a .gif extension and all others get .cache, so the same URL always maps to
		// the same file.
		String filename = StringUtils.shortText(url);
		boolean isGif = ImageUtil.isGif(url);
		StringBuilder filePath = new StringBuilder();
		filePath.append(PATH_DATA_IMAGE_CACHE).append(filename).append(isGif ? ".gif" : ".cache");
		return filePath.toString();
	}

	/**
	 * 从服务端获取图片输入流
	 */
	public static InputStream getImageInputStreamFormURL(ImageLoadTask task) {
		InputStream inputStream = null;
		// Returns null when there is no network, the status is not 200, or the request throws;
		// callers treat null as a failed load.
		if (DeviceUtils.isNetworkAvailable()) {
			try {
				HttpGet httpGet = new HttpGet(task.imageUrl);
				HttpResponse execute = HttpUtil.getHttpClient().execute(httpGet);
				if (200 == execute.getStatusLine().getStatusCode()) {
					inputStream = execute.getEntity().getContent();
					// Stored so progress callbacks can report the expected size alongside the
					// bytes read.
					task.setBitmapLength(execute.getEntity().getContentLength());
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return inputStream;
	}

	/**
	 * 读取已缓存图片
	 */
	private Bitmap loadFormCache(ImageLoadTask task) {
		Bitmap resultBitmap = null;
		try {
			if (task.isCanceled()) return resultBitmap;
			String filePath = getCachedFilePath(task.imageUrl);
			if (FileUtils.fileExist(filePath)) {
				// 读取图大小
				FileInputStream inputStream = FileUtils.getInputStream(filePath);
				if (null == inputStream) return resultBitmap;
				// Options come from a first read of the file; a fresh stream is then opened so the
				// real decode starts from the beginning.
				BitmapFactory.Options bitmapOptions = ImageUtil.getBitmapOptions(inputStream, task);
				try {
					inputStream.close();
				} catch (IOException e) {
					L.e("inputStream.close():" + e.toString());
				}
				/**
				 * 读取真正图
				 */
				inputStream = FileUtils.getInputStream(filePath);
				if (null != inputStream) {
					// A sample size of 0 or more decodes with the computed options; the default -1
					// scales to the task's target width and height instead.
					if (task.sampleSize >= 0) {
						try {
							// Decoding from the file descriptor is tried first, and the stream is
							// used if that throws.
							resultBitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), new Rect(), bitmapOptions);
						} catch (Exception e) {
							e.printStackTrace();
							resultBitmap = BitmapFactory.decodeStream(inputStream, new Rect(), bitmapOptions);
						}
						try {
							inputStream.close();
						} catch (IOException e) {
							L.e("inputStream.close():" + e.toString());
						}
					} else {
						resultBitmap = ImageUtil.scaleBitmap(inputStream, task, bitmapOptions);
						try {
							inputStream.close();
						} catch (IOException e) {
							L.e("inputStream.close():" + e.toString());
						}
						if (null == resultBitmap) {
							L.e("Error resultBitmap is null :" + task.imageUrl);
						}
					}
				}
			}
		} catch (OutOfMemoryError e) {
			// Running out of memory yields null, which load() treats as a cache miss and so
			// downloads and decodes again.
			resultBitmap = null;
		}
		return resultBitmap;
	}

	/**
	 * 保存由服务端获取的图片
	 */
	private String saveDownloadBitmap(ImageLoadTask task, InputStream imageInputStream) {
		String filePath = null;
		String fileUrlPath = getCachedFilePath(task.imageUrl);
		FileOutputStream fileOutputStream = null;
		try {
			File file = new File(fileUrlPath);
			// Creates the cache directory on first use.
			file.getParentFile().mkdirs();
			String tempPath = fileUrlPath + ".tmp";
			fileOutputStream = new FileOutputStream(tempPath);
			// 改用此方法写入文件，以免出现未下载完就被加载的情况
			byte[] bytes = new byte[512];
			long load = 0;
			// Stops at end of stream or once the task is canceled; each chunk reports the running
			// byte total through task.loading().
			for (int len = 0; (len = imageInputStream.read(bytes)) > 0 && !task.isCanceled();) {
				load += len;
				task.loading(load);
				fileOutputStream.write(bytes, 0, len);
			}
			fileOutputStream.close();
			File tempFile = new File(tempPath);
			File imageFile = new File(fileUrlPath);
			if (task.isCanceled()) {
				// an incomplete download must not become the cached image
				tempFile.delete();
				filePath = null;
			} else {
				// The finished download takes the cache name, and the non-null path returned tells
				// cacheFromURL() it succeeded.
				tempFile.renameTo(imageFile);
				filePath = fileUrlPath;
			}
		} catch (Exception e) {
			L.e(e.toString());
			if (null != fileOutputStream) {
				try {
					fileOutputStream.close();
				} catch (IOException ioe) {
					L.e("fileOutputStream.close():" + ioe.toString());
				}
			}
		}
		return filePath;
	}

	@Override
	public boolean cache(ImageLoadTask task) {
		// A file already present counts as cached, with no network request.
		return (isLoaded(task)) ? true : cacheFromURL(task);
	}

	public boolean cacheFromURL(ImageLoadTask task) {
		if (task.isCanceled()) return false;
		InputStream inputStream = getImageInputStreamFormURL(task);
		if (null != inputStream) {
			String filePath = saveDownloadBitmap(task, inputStream);
			try {
				// The response stream is closed here, not by saveDownloadBitmap().
				inputStream.close();
			} catch (IOException e) {
				L.e("inputStream.close():" + e.toString());
			}
			if (null != filePath) return true;
		}
		return false;
	}

	@Override
	public boolean isLoaded(ImageLoadTask task) {
		// Checks only that the file exists, not that it decodes.
		return FileUtils.fileExist(getCachedFilePath(task.imageUrl));
	}

	@Override
	public Bitmap load(ImageLoadTask task) {
		Bitmap bitmap = loadFormCache(task);
		if (bitmap == null) {
			bitmap = loadFromURL(task);
		}
		return bitmap;
	}

	public Bitmap loadFromURL(ImageLoadTask task) {
		if (cacheFromURL(task)) {
			// Decoding the freshly written file gives downloads the same sizing path as cache
			// hits.
			return loadFormCache(task);
		} else {
			return null;
		}
	}

	@Override
	public String localPath(String url) {
		return getCachedFilePath(url);
	}
}
