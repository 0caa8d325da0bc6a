/*
 * Reads a whole asset file into a byte array, logging and returning null when the asset cannot be
 * opened or read.
 */
package com.xd.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源文件相关
 */
public class AssetsUtils {
	private static final String TAG = "AssetsUtil";

	public static byte[] getBytes(Context context, String fileName)  {
		InputStream input = null;
		try {
			input = context.getAssets().open(fileName);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			int ch;
			// Copies one byte per read() call until -1 marks the end of the stream; an empty asset
			// yields an empty array.
			while ((ch = input.read()) != -1) {
				output.write(ch);
			}
			byte[] buffer = output.toByteArray();
			output.close();
			return buffer;
		} catch (IOException ex) {
			L.e(TAG, "getBitmap:" + fileName + " = " + ex.toString());
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
