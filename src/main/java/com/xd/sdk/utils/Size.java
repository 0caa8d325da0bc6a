package com.xd.sdk.utils;

/** A width and a height in pixels. */
public class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static Size empty() {
        return new Size(0, 0);
    }
}
