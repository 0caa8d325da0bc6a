/*
 * Reads display metrics from the application context on first use and caches them in public static
 * fields, where 0 means not yet loaded; later calls return the cached value even if the display
 * changes. The scale factors compare the screen with a 640x960 layout, and the dp/px conversions
 * read the density afresh on each call.
 */
package com.xd.sdk.utils;

import android.util.DisplayMetrics;

import com.xd.sdk.BaseApplication;

/**
 * 屏幕适配相关
 */
public class ScreenScal {

    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    public static float SCAL_X = 0;
    public static float SCAL_Y = 0;
    public static float DENSITY = 0;
    public static int DPI = 0;

    /**
     * A fixed default in pixels; nothing here measures or updates it.
     */
    public static int STATUSBAR_HEIGHT = 25;

    /**
     * dp 转 px
     */
    public static int dip2px(float dpValue) {
        final float scale = BaseApplication.getContext().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 11dp at density 1.5 gives 16.5
        // + 0.5, so 17px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp 转 px 精确
     */
    public static float dip2pxF(float dpValue) {
        final float scale = BaseApplication.getContext().getResources()
                .getDisplayMetrics().density;
        return (dpValue * scale);
    }

    public static int getDPI() {
        return DPI == 0 ? DPI = BaseApplication.getContext().getResources()
                .getDisplayMetrics().densityDpi : DPI;
    }

    public static float getDensity() {
        return DENSITY == 0 ? DENSITY = BaseApplication.getContext().getResources()
                .getDisplayMetrics().density : DENSITY;
    }

    /**
     * 原型 640*960
     */
    public static float getScalX() {
        // A 720-pixel-wide screen gives 720 / 640 = 1.125.
        return SCAL_X == 0 ? SCAL_X = getScreenWidth() / 640f : SCAL_X;
    }

    /**
     * 原型 640*960
     */
    public static float getScalY() {
        return SCAL_Y == 0 ? SCAL_Y = getScreenHeight() / 960f : SCAL_Y;
    }

    public static int getScreenHeight() {
        if (SCREEN_HEIGHT == 0) {
            initScreenWH();
        }
        return SCREEN_HEIGHT;
    }

    public static int getScreenWidth() {
        if (SCREEN_WIDTH == 0) {
            initScreenWH();
        }
        return SCREEN_WIDTH;
    }

    private static void initScreenWH() {
        DisplayMetrics dm = BaseApplication.getContext().getResources()
                .getDisplayMetrics();
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
    }

    /**
     * px 转 dp
     */
    public static int px2dip(float pxValue) {
        final float scale = BaseApplication.getContext().getResources()
                .getDisplayMetrics().density;
        // The same rounding in reverse: 25px at density 1.5 gives 16.67 + 0.5, so 17dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float px2dipF(float pxValue) {
        final float scale = BaseApplication.getContext().getResources()
                .getDisplayMetrics().density;
        return (pxValue / scale);
    }

}
