/*
 * Picks the image loader for a path and wraps its calls, so loader exceptions become false or null
 * instead of propagating. getImageLoader ignores its argument and lazily builds one shared
 * HttpImageLoader rooted at ImageManager's cache directory, so every path goes to that loader. The
 * three static helpers reject a null task and catch any Exception the loader throws.
 */
package com.xd.sdk.images;

import android.graphics.Bitmap;

/**
 * 加载器工厂
 */
public class LoaderFactory {
    /**
     * Shared loader, created on the first getImageLoader call and reused afterwards.
     */
    private static ImageLoader httpImageLoader;

    /**
     * 不需要缓存到到内存的图像
     *
     * @param task 加载的图像任务
     */
    public static boolean cacheImage(ImageLoadTask task) {
        if (task == null) {
            return false;
        }
        try {
            ImageLoader il = getImageLoader(task.imageUrl);
            if (il != null) {
                return il.cache(task);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 取得指定的图像加载类
     *
     * @param pathUrl 图像解析路径
     * @return 用户处理资源的指定加载器
     */
    public static ImageLoader getImageLoader(String pathUrl) {
        // pathUrl is not consulted; every call yields the same instance.
        if (httpImageLoader == null) {
            httpImageLoader = new HttpImageLoader(ImageManager.getImageCachedPath());
        }
        return httpImageLoader;
    }

    /**
     * 是否已经加载
     *
     * @param task 加载的图像任务
     * @return true:已经加载图像
     */
    public static boolean isLoaded(ImageLoadTask task) {
        if (task == null) {
            return false;
        }
        try {
            ImageLoader il = getImageLoader(task.imageUrl);
            if (il != null) {
                return il.isLoaded(task);
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载图像
     *
     * @param task 加载的图像任务
     * @return 已经加载好的图像Bitmap数据
     */
    public static Bitmap loadImage(ImageLoadTask task) {
        if (task == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            ImageLoader il = getImageLoader(task.imageUrl);
            if (il != null) {
                bitmap = il.load(task);
            } else {
                bitmap = null;
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 图像加载器接口
     */
    public interface ImageLoader {

        /**
         * 缓存一个远程图像
         *
         * @param task 加载任务
         * @return 是否缓存成功
         */
        boolean cache(ImageLoadTask task);

        /**
         * 是否已加载
         *
         * @param task 加载任务
         * @return 是否已加载
         */
        boolean isLoaded(ImageLoadTask task);

        /**
         * 加载一个远程图像
         *
         * @param task 加载任务
         * @return 已经加载图像
         */
        Bitmap load(ImageLoadTask task);

        /**
         * 取得本地路径
         *
         * @param path_path 服务器路径
         * @return 本地路径
         */
        String localPath(String path_path);
    }
}
