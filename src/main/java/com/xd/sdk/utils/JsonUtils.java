/*
 * Converts between JSON text and objects with a new JsonConverter on each call. Both readers catch
 * any exception, log the input through L and return null, while toJson lets exceptions propagate.
 */
package com.xd.sdk.utils;

import java.lang.reflect.Type;

import unnamed.JsonConverter;

public class JsonUtils {
	public static <T> T getJson(String jsonString, Class<T> clz) {
		T json = null;
		try {
			JsonConverter gson = new JsonConverter();
			json = gson.fromJson(jsonString, clz);
		} catch (Exception e) {
		    e.printStackTrace();
			L.e(jsonString);
		}
		return json;
	}

	public static <T> T getJson(String jsonString, Type clz) {
		T json = null;
		try {
			JsonConverter gson = new JsonConverter();
			json = gson.fromJson(jsonString, clz);
		} catch (Exception e) {
		    e.printStackTrace();
			L.e(jsonString);
		}
		return json;
	}

	public static String toJson(Object obj) {
		JsonConverter gson = new JsonConverter();
		return gson.toJson(obj);
	}
}
