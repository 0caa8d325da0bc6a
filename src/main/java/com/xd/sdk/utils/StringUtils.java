package com.xd.sdk.utils;

import android.text.TextUtils;

public class StringUtils {

    /** A short name for the text that is safe in a file name: the md5 of it. */
    public static String shortText(String text) {
        return Encript.md5(text);
    }

    public static boolean isStringEmpty(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim());
    }

    /** The number in the text, or 0 when there is none. */
    public static int valueOfInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
