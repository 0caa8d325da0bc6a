/*
 * Static file helpers. They build install and uninstall intents, copy files, assets and directory
 * trees, create and recursively delete directories, and resolve external-storage and data paths.
 * Others measure free space, map extensions to MIME types, and read streams or Java-serialized
 * objects in app-private files. copyDir recurses through copy, and clearDir and the String
 * deleteDir both end in deleteDir(File, boolean). The copy and object methods throw IOException,
 * while getInputStream and readInputStream return null instead.
 */
package com.xd.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils {

	/**
	 * 安装应用Intent
	 *
	 * @param filePath
	 * @return
	 */
	public static Intent appInstallIntent(String filePath) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.parse("file://" + filePath);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		return intent;
	}

	/**
	 * 卸载应用的intent
	 *
	 * @param packageName
	 * @return
	 */
	public static Intent appUnInstallIntent(String packageName) {
		Uri packageURI = Uri.parse("package:" + packageName);
		Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 清空目录
	 *
	 * @param _path
	 */
	public static void clearDir(File _path) {
		deleteDir(_path, false);
	}

	/**
	 * 文件复制
	 *
	 * @param fromFile
	 * @param tofile
	 * @throws IOException
	 */
	public static void copy(String fromFile, String tofile) throws IOException {
		// The source is opened first, so a missing source throws before the target is truncated.
		InputStream istream = new FileInputStream(fromFile);
		try {
			FileOutputStream ostream = new FileOutputStream(tofile);
			try {
				// Copies in 1024-byte chunks until read returns a non-positive count. Both streams
				// are closed even if writing fails.
				byte[] bt = new byte[1024];
				int c;
				while ((c = istream.read(bt)) > 0) {
					ostream.write(bt, 0, c);
				}
			} finally {
				ostream.close();
			}
		} finally {
			istream.close();
		}
	}

	/**
	 * 拷贝Assets文件
	 *
	 * @param context
	 * @param overwrite
	 * @param assetFileName
	 * @param filePath
	 */
	public static void copyAssets(Context context, boolean overwrite,
			String assetFileName, String filePath) throws IOException {
		File file = new File(filePath);
		// An existing target is left untouched when overwrite is false. The target is opened
		// before the asset, so a missing asset still leaves an empty target file.
		if (file.exists()) {
			if (!overwrite) {
				return;
			}
			file.delete();
		}
		FileOutputStream ostream = new FileOutputStream(filePath);
		try {
			InputStream istream = context.getAssets().open(assetFileName);
			try {
				byte[] data = new byte[1024];
				int len = istream.read(data);
				while (len > 0) {
					ostream.write(data, 0, len);
					len = istream.read(data);
				}
				ostream.flush();
			} finally {
				istream.close();
			}
		} finally {
			ostream.close();
		}
	}

	/**
	 * 文件夹复制
	 *
	 * @param fromDirPath
	 * @param toDirPath
	 * @throws IOException
	 */
	public static void copyDir(String fromDirPath, String toDirPath)
			throws IOException {
		L.i("formDirPath=" + fromDirPath);
		L.i("toDirPath=" + toDirPath);
		File fridFile = new File(toDirPath);
		// mkdir creates only the last path level, so the parent of toDirPath must already exist.
		if (!fridFile.exists())
			fridFile.mkdir();
		File[] files = new File(fromDirPath).listFiles();
		// An empty or unlistable source returns after the target directory is made. Subdirectories
		// recurse, and plain files go through copy.
		if (files == null || files.length <= 0)
			return;
		for (File file : files) {
			if (file.isDirectory())
				copyDir(fromDirPath + File.separator + file.getName(),
						toDirPath + File.separator + file.getName());
			else
				copy(file.getAbsolutePath(), toDirPath + File.separator
						+ file.getName());
		}
	}

	/**
	 * 创建文件夹
	 *
	 * @param filePath
	 * @return
	 */
	public static boolean createDir(String filePath) {
		boolean result = false;
		// 创建目录
		try {
			File path = new File(filePath);
			// True only when the directory is newly created; an existing path, even a plain file,
			// gives false.
			if (!path.exists()) {
				result = path.mkdirs();
			}
		} catch (Exception e) {
			L.e(e.toString());
		}
		return result;
	}

	/**
	 * 创建SD卡的目录
	 *
	 * @return
	 */
	public static String createSDCardDir(String dir) {
		// 得到一个SD卡的路径
		File sdcardDir = Environment.getExternalStorageDirectory();
		// Returns null if the storage root is not writable. Otherwise it returns the joined path
		// even when creation fails; for example, dir "app/cache" becomes root + "/app/cache".
		if (!sdcardDir.canWrite()) {
			return null;
		} else {
			String path = sdcardDir.getPath();
			if (!dir.startsWith("/")) {
				dir = "/" + dir;
			}
			path += dir;
			// 在SD中创建文件夹
			createDir(path);
			return path;
		}
	}

	/**
	 * 删除目录下的所有文件，删除后 目录本身是否删除
	 *
	 * @param _path
	 * @param isDel
	 */
	public static void deleteDir(File _path, boolean isDel) {
		// 如果 _path不存在，或不为目录 ，则不删除
		if (!_path.exists() || !_path.isDirectory()) {
			return;
		}

		// Deletes depth-first. Subdirectories recurse with isDel true so each is removed once
		// emptied, and files are deleted directly. Individual delete failures are ignored.
		String[] list = _path.list();
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				File file = new File(_path, list[i]);
				if (file.isDirectory()) {
					deleteDir(file, true);
				} else {
					L.i("del " + file);
					file.delete();
				}
			}
		}
		if (isDel) {
			_path.delete();
		}
	}

	/**
	 * 删除目录或文件
	 *
	 * @param fileName
	 * @param isDel
	 */
	public static void deleteDir(String fileName, boolean isDel) {
		deleteDir(new File(fileName), isDel);
	}

	/**
	 * 文件是否存在
	 *
	 * @param path
	 * @return
	 */
	public static boolean fileExist(String path) {
		return new File(path).exists();
	}

	/**
	 * 获取手机下存储空间的大小
	 *
	 * @param path
	 * @return
	 */
	public static long getAvailableSize(String path) {
		// Free bytes are block size times available blocks, multiplied as long; for example, 4096
		// × 1000 gives 4,096,000.
		StatFs stat = new StatFs(path);
		// 获取SD卡中一个block的大小
		long blockSize = stat.getBlockSize();
		// 获取可用的block的个数
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}

	/**
	 * 得到data目录
	 *
	 * @param c
	 * @return
	 */
	public static String getDataDir(Context c) {
		if (hasExternalStorage()) {
			// With mounted external storage this uses a fixed "/sdcard/Android/data/<package>"
			// path and creates it if missing; otherwise it returns the internal cache directory.
			File dataDir = new File("/sdcard/Android/data/"
					+ c.getPackageName() + "/");
			if (!dataDir.exists())
				dataDir.mkdirs();

			return dataDir.getPath();
		} else {
			return c.getCacheDir().getPath();
		}
	}

	public static FileInputStream getInputStream(String filePath) {
		FileInputStream is = null;
		// A missing file returns null, which readInputStream(String) passes on as null.
		try {
			is = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			is = null;
		}
		return is;
	}

	/**
	 * 获取文件类型
	 *
	 * @param filePath
	 * @return
	 */
	public static String getMIMEType(String filePath) {
		filePath = filePath
				.substring(filePath.lastIndexOf(".") + 1, filePath.length())
				.toLowerCase();
		String result;
		if (filePath.equals("m4a") || filePath.equals("mp3")
				|| filePath.equals("mid") || filePath.equals("xmf")
				|| filePath.equals("ogg") || filePath.equals("wav")) {
			result = "audio";
		} else if (filePath.equals("3gp") || filePath.equals("mp4")) {
			result = "video";
		} else if (filePath.equals("jpg") || filePath.equals("gif")
				|| filePath.equals("png") || filePath.equals("jpeg")
				|| filePath.equals("bmp")) {
			result = "image";
		} else if (filePath.equals("apk")) {
			result = "application/vnd.android.package-archive";
		} else {
			result = "*";
		}

		if (filePath.equals("apk")) {
			return result;
		} else {
			return result + "/*";
		}
	}

	/**
	 * 获取SD卡下的路径
	 *
	 * @return
	 */
	public static String getSdCardPath(String dir) {
		// 得到一个SD卡的路径
		File sdcardDir = Environment.getExternalStorageDirectory();
		if (!sdcardDir.canWrite()) {
			// Here a leading slash is added if missing.
			return "/sdcard" + (dir.startsWith("/") ? dir : "/" + dir);
		} else {
			String path = sdcardDir.getPath();
			if (!dir.startsWith("/")) {
				dir = "/" + dir;
			}
			path += dir;
			return path;
		}
	}

	/**
	 * 判断是否有存储器
	 *
	 * @return
	 */
	public static boolean hasExternalStorage() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 读取输入流
	 *
	 * @param is
	 * @return
	 */
	public static byte[] readInputStream(InputStream is) {
		if (is == null)
			return null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte buffer[] = new byte[2048];
		// Reads 2048-byte chunks until -1. An IOException ends the loop, and the bytes read so far
		// are still returned. The input stream is closed here.
		while (true) {
			int rc;
			try {
				rc = is.read(buffer);
				if (rc != -1)
					baos.write(buffer, 0, rc);
				else {
					baos.flush();
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}

		byte[] data = baos.toByteArray();
		try {
			is.close();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}

	public static byte[] readInputStream(String filePath) {
		return readInputStream(getInputStream(filePath));
	}

	/**
	 * 从文件中读取对象
	 *
	 * @param context
	 * @return
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Object readObjFromFile(Context context, String fileName)
			throws IOException, ClassNotFoundException {

		// fileName names a file in app-private storage. ClassNotFoundException propagates when the
		// stored class cannot be loaded.
		FileInputStream inputStream = context.openFileInput(fileName);
		try {
			ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);

			Object obj = objectInputStream.readObject();
			objectInputStream.close();
			return obj;
		} finally {
			inputStream.close();
		}
	}

	/**
	 * 将对象写入文件
	 *
	 * @param context
	 * @param obj
	 * @throws IOException
	 */
	public static void writeObj2File(Context context, String fileName,
			Object obj) throws IOException {
		// MODE_PRIVATE replaces any earlier content. obj and everything it references must be
		// Serializable, or writeObject throws.
		FileOutputStream fileOutputstream = context.openFileOutput(fileName,
				Context.MODE_PRIVATE);

		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					fileOutputstream);

			objectOutputStream.writeObject(obj);

			objectOutputStream.close();
		} finally {
			fileOutputstream.close();
		}
	}
}
