/*
 * Keeps decoded bitmaps in a two-tier memory cache and sends each load request to that cache, to a
 * synchronous loader call, or to a background task on a thread pool. A size-bounded,
 * access-ordered map holds strong references. When that map grows past its capacity, its eldest
 * entry moves into a concurrent map of soft references, which the garbage collector may clear.
 * Lookups check the strong tier, then the soft tier, then fall back to LoaderFactory, and freshly
 * loaded bitmaps re-enter the strong tier through processLoadedImage. Results reach callers
 * through the task's loaded or fail callbacks, and an in-flight async loader is tracked on its
 * task through a weakly held tag, so a repeated request is skipped and a different one cancels the
 * older loader.
 */
package com.xd.sdk.images;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.xd.sdk.BaseApplication;
import com.xd.sdk.utils.FileUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 图像管理器
 */
public class ImageManager {

    /**
     * Single shared instance, created lazily by getInstance; the constructor also assigns it.
     */
    private static ImageManager mInstance;
    /**
     * 头缓存区域大小
     */
    private final int HARD_CACHE_CAPACITY = 30;
    /**
     * Soft tier: it only receives entries evicted from the strong tier. The initial capacity of 15
     * (30 / 2) is a sizing hint, not a limit. Cleared or recycled entries are removed lazily when
     * a lookup finds them.
     */
    ConcurrentHashMap<String, SoftReference<Bitmap>> mSoftImagesCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(HARD_CACHE_CAPACITY / 2);
    /**
     * The third constructor argument true makes this LinkedHashMap access-ordered, so get and put
     * move a key to the tail and the head is the least recently used entry. The map itself is not
     * thread-safe, so every use in this class is wrapped in synchronized on this map.
     */
    private HashMap<String, Bitmap> mHeadImagesCache = new LinkedHashMap<String, Bitmap>(HARD_CACHE_CAPACITY / 2, 0.75f, true) {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            // Called after each put: when a 31st entry arrives, the least recently used entry is
            // demoted into the soft map and dropped here, so the strong tier never holds more than
            // 30 bitmaps.
            if (size() > HARD_CACHE_CAPACITY) {
                String key = eldest.getKey();
                mSoftImagesCache.put(key, new SoftReference<>(eldest.getValue()));
                return true;
            }
            return false;
        }
    };

    /**
     * A cached pool starts a new thread whenever no idle one is free, so concurrent async loads
     * are not queued behind each other.
     */
    private ThreadPoolExecutor threadPool = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    /**
     * 图像加载管理器
     */
    private ImageManager() {
        // Makes sure the on-disk image directory exists before any loader uses it.
        FileUtils.createDir(getImageCachedPath());
        mInstance = this;
    }

    /**
     * 异步加载图像
     */
    private void asyncLoadImage(final ImageLoadTask task) {
        // A new loader starts only if no loader for an equal task is already pending; a pending
        // loader for a different task was cancelled inside the check.
        if (cancelPotentialLoad(task)) {
            ImageAsyncLoader asnycLoader = new ImageAsyncLoader(task, new AsyncLoadCallback() {

                @Override
                public void loaded(Bitmap bitmap, ImageLoadTask task) {
                    // An async result came from the loader, not from memory, so memory is false.
                    processLoadedImage(bitmap, task, false);
                }
            });
            // The tag is set before execute, so a second request on the same task already sees
            // this loader in cancelPotentialLoad.
            task.setAsnycLoadingTag(new AsnycLoadingTag(asnycLoader));
            threadPool.execute(asnycLoader);
        }
    }

    /**
     * 取消可选的数据加载
     *
     * @return true:可以加载
     */
    protected static boolean cancelPotentialLoad(ImageLoadTask task) {
        // No loader, meaning no tag, a tag of another type, or a cleared weak reference, returns
        // true and lets loading start.
        ImageAsyncLoader asnycLoader = getImageAsyncLoader(task);
        if (asnycLoader != null) {
            // An equal setting means the same work is already running, so false prevents a
            // duplicate load; otherwise the task is detached and the old loader is cancelled.
            if (task.equals(asnycLoader.getImageLoaderSetting())) {
                return false;
            } else {
                task.setAsnycLoadingTag(null);
                asnycLoader.cancel();
            }
        }
        return true;
    }

    /**
     * 将图像加载逻辑任务管理
     *
     * @param task 加载的任务
     */
    private void doLoadImage(ImageLoadTask task) {
        if (null == task) {
            return;
        }
        // Tasks that opt out of memory caching skip both tiers and always go to the loader.
        if (!task.isMemoryCache()) {
            toLoadImage(task);
            return;
        }
        Bitmap bitmap = getFromHeadCache(task);
        if (bitmap != null) {
            // The true flag tells the task the bitmap was served from memory.
            loadedCallback(bitmap, task, true);
            return;
        }
        bitmap = getFromSoftCache(task);
        if (bitmap != null) {
            loadedCallback(bitmap, task, true);
            return;
        }
        toLoadImage(task);
    }

    /**
     * 从头缓存取得图像
     */
    private Bitmap getFromHeadCache(ImageLoadTask task) {
        Bitmap bitmap = null;
        synchronized (mHeadImagesCache) {
            final String remote_path = task.getKey();
            if (mHeadImagesCache.containsKey(remote_path)) {
                bitmap = mHeadImagesCache.get(remote_path);
                // A recycled bitmap cannot be drawn, so it is treated as a miss and its entry is
                // removed.
                if (bitmap != null && bitmap.isRecycled()) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    // Removing and re-putting places the key at the most recently used end of the
                    // access order.
                    mHeadImagesCache.remove(remote_path);
                    mHeadImagesCache.put(remote_path, bitmap);
                    return bitmap;
                } else {
                    mHeadImagesCache.remove(remote_path);
                }
            }
        }
        return null;
    }

    /**
     * 从软缓存里取得数据
     */
    private Bitmap getFromSoftCache(ImageLoadTask task) {
        // 当头缓存中没有数据，则尝试从软引用中获取
        final String remote_path = task.getKey();
        SoftReference<Bitmap> softReference = mSoftImagesCache.get(remote_path);
        if (softReference != null) {
            // The referent may already be cleared by the garbage collector; such entries, and
            // recycled ones, are removed so later lookups skip them.
            Bitmap bitmap = softReference.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            }
            mSoftImagesCache.remove(task.getKey());
        }
        return null;
    }

    /**
     * 异步加载图像
     */
    protected static ImageAsyncLoader getImageAsyncLoader(ImageLoadTask task) {
        // Returns null when the task has no tag, the tag is of another type, or the loader behind
        // the weak reference is gone.
        Object tag = task.getAsnycLoadingTag();
        if (tag != null && tag instanceof AsnycLoadingTag) {
            AsnycLoadingTag asnycDrawable = (AsnycLoadingTag) tag;
            return asnycDrawable.getImageAsyncLoader();
        }
        return null;
    }

    public static String getImageCachedPath() {
        // Read from application config; used both for the directory created here and as the root
        // of LoaderFactory's HTTP loader.
        return BaseApplication.BaseAppConfig.ImageCachedPath;
    }

    /**
     * 取得加载管理器
     *
     * @return 管理器
     */
    public static ImageManager getInstance() {
        if (mInstance == null) {
            mInstance = new ImageManager();
        }
        return mInstance;
    }

    /**
     * 加载回调
     */
    private void loadedCallback(Bitmap bitmap, ImageLoadTask task, boolean memory) {
        // A null bitmap, from a loader failure or a caught exception, routes to fail instead of
        // loaded.
        if (bitmap == null) {
            task.fail();
        } else {
            task.loaded(bitmap, memory);
        }
    }

    /**
     * 处理加载到的图像
     *
     * @param bitmap 要保存的图像
     */
    final void processLoadedImage(final Bitmap bitmap, final ImageLoadTask task, final boolean memory) {
        // Only non-null bitmaps of memory-caching tasks enter the strong tier. The put may push
        // the eldest entry into the soft tier.
        if (bitmap != null && task.isMemoryCache()) {
            synchronized (mHeadImagesCache) {
                final String path = task.getKey();
                mHeadImagesCache.remove(path);
                mHeadImagesCache.put(path, bitmap);
            }
        }
        // The callback runs after the lock is released.
        loadedCallback(bitmap, task, memory);
    }

    /**
     * 同步缓存图像数据
     */
    private boolean syncCacheImage(ImageLoadTask task) {
        return LoaderFactory.cacheImage(task);
    }

    /**
     * 同步加载图像
     */
    private Bitmap syncLoadImage(ImageLoadTask task) {
        // Runs the loader on the calling thread. processLoadedImage caches the result and fires
        // the task's callback, even when the result is null.
        final Bitmap load = LoaderFactory.loadImage(task);
        processLoadedImage(load, task, false);
        return load;
    }

    /**
     * 加载图像管理器
     *
     * @param task 加载的任务设置
     */
    private void toLoadImage(ImageLoadTask task) {
        // 100: 异步加载模式
        if (task.loadMode == 100) {
            asyncLoadImage(task);
        } else {
            // Any loadMode other than 100 loads on the calling thread.
            syncLoadImage(task);
        }
    }

    /**
     * 缓存远程图像任务
     *
     * @param task 缓存的图像任务
     */
    public boolean cacheImage(ImageLoadTask task) {
        if (task == null) {
            return false;
        }
        // Delegates to the loader's cache operation without touching either memory tier.
        return syncCacheImage(task);
    }

    /**
     * 缓存远程图像任务
     *
     * @param remote_path 远程图像路径
     */
    public boolean cacheImage(String remote_path) {
        // No view and no memory caching.
        ImageLoadTask task = new ImageLoadTask(remote_path, null, false);
        return cacheImage(task);
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        synchronized (mHeadImagesCache) {
            mHeadImagesCache.clear();
        }
        // The soft map is concurrent and needs no lock. Clearing drops references only; the
        // bitmaps are not recycled here.
        mSoftImagesCache.clear();
    }

    /**
     * 获得图像
     *
     * @param task 加载任务
     * @return 图像Bitmap数据
     */
    public Bitmap getImage(ImageLoadTask task) {
        Bitmap bitmap = null;
        if (task == null) {
            return bitmap;
        }
        // Unlike loadImage, this always loads synchronously, whatever loadMode is, and returns the
        // bitmap directly.
        if (!task.isMemoryCache()) {
            return syncLoadImage(task);
        }

        // A cache hit here returns without calling the task's loaded callback, unlike doLoadImage.
        bitmap = getFromHeadCache(task);
        // 当头缓存中没有数据，则尝试从软引用中获取
        if (bitmap == null) {
            bitmap = getFromSoftCache(task);
        }
        if (bitmap == null) {
            // A miss in both tiers loads on this thread and also fires the task's callback.
            bitmap = syncLoadImage(task);
        }
        return bitmap;
    }

    /**
     * 获得图像
     *
     * @param remote_path 远程路径
     * @return 图像Bitmap数据
     */
    public Bitmap getImage(String remote_path) {
        ImageLoadTask task = new ImageLoadTask(remote_path);
        return getImage(task);
    }

    /**
     * 获得图像
     *
     * @param remote_path 远程路径
     * @param memory      是否缓存到内存
     * @return 图像Bitmap数据
     */
    public Bitmap getImage(String remote_path, boolean memory) {
        ImageLoadTask task = new ImageLoadTask(remote_path, null, memory);
        return getImage(task);
    }

    /**
     * 取得本地路径
     *
     * @param path_path 服务器路径
     * @return 本地路径
     */
    public String getLoaclPath(String path_path) {
        // The factory returns its shared HTTP loader for any path.
        return LoaderFactory.getImageLoader(path_path).localPath(path_path);
    }

    /**
     * 是否已经加载到内存
     *
     * @param task 加载的任务设置
     * @return true:如果已经加载
     */
    public boolean isCached(ImageLoadTask task) {
        final String remote_path = task.getKey();
        synchronized (mHeadImagesCache) {
            // Unlike getFromHeadCache, a recycled entry is reported as not cached but left in the
            // map.
            if (mHeadImagesCache.containsKey(remote_path)) {
                Bitmap bitmap = mHeadImagesCache.get(remote_path);
                if (bitmap != null && !bitmap.isRecycled()) {
                    return true;
                }
            }
        }
        if (mSoftImagesCache.containsKey(remote_path)) {
            SoftReference<Bitmap> softReference = mSoftImagesCache
                    .get(remote_path);
            // containsKey and get are separate steps, so the entry can be removed in between; the
            // null check covers that.
            if (softReference == null) {
                return false;
            }
            Bitmap bitmap = softReference.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否已经加载到内存
     *
     * @param remote_path 远程路径
     * @return true:如果已经加载
     */
    public boolean isCached(String remote_path) {
        ImageLoadTask task = new ImageLoadTask(remote_path);
        return isCached(task);
    }

    /**
     * 是否已经加载
     *
     * @param task 加载的任务
     * @return true:如果已经加载
     */
    public boolean isLoaded(ImageLoadTask task) {
        if (isCached(task)) {
            return true;
        }
        // Falls back to the loader's own isLoaded check when neither memory tier has a usable
        // bitmap.
        return LoaderFactory.isLoaded(task);
    }

    /**
     * 是否已经加载
     *
     * @param remote_path 远程路径
     * @return true:如果已经加载
     */
    public boolean isLoaded(String remote_path) {
        ImageLoadTask task = new ImageLoadTask(remote_path);
        return isLoaded(task);
    }

    /**
     * 加载预设任务
     *
     * @param task 加载的图像任务
     */
    public void loadImage(ImageLoadTask task) {
        // A null task or null imageUrl is ignored without any fail callback.
        if (task == null || task.imageUrl == null) {
            return;
        }
        doLoadImage(task);
    }

    /**
     * 加载图像任务
     *
     * @param remote_path 远程路径
     */
    public void loadImage(String remote_path) {
        ImageLoadTask task = new ImageLoadTask(remote_path);
        loadImage(task);
    }

    /**
     * 加载图像到指定视图
     *
     * @param remote_path 远程图像路径
     * @param imageView   显示视图
     */
    public void loadImage(String remote_path, ImageView imageView) {
        ImageLoadTask task = new ImageLoadTask(remote_path, imageView);
        loadImage(task);
    }

    /**
     * 加载图像到指定视图
     *
     * @param remote_path 远程图像路径
     * @param imageView   显示视图
     * @param memory      是否缓存到内存
     */
    public void loadImage(String remote_path, ImageView imageView, boolean memory) {
        ImageLoadTask task = new ImageLoadTask(remote_path, imageView, memory);
        loadImage(task);
    }

    /**
     * 加载图像到指定视图
     *
     * @param memory      是否缓存到内存
     * @param remote_path 远程图像路径
     * @param imageView   显示视图
     */
    public void loadImage(boolean memory, String remote_path, ImageView imageView) {
        ImageLoadTask task = new ImageLoadTask(memory, remote_path, imageView);
        loadImage(task);
    }

    /**
     * 异步加载加载标签
     */
    static class AsnycLoadingTag {

        /**
         * Held weakly so the tag does not keep a loader alive; once collected, getImageAsyncLoader
         * returns null and cancelPotentialLoad treats the task as idle.
         */
        private WeakReference<ImageAsyncLoader> mImageAsyncLoaderWeakReference;

        public AsnycLoadingTag(ImageAsyncLoader imageAsyncLoader) {
            mImageAsyncLoaderWeakReference = new WeakReference<ImageAsyncLoader>(imageAsyncLoader);
        }

        public ImageAsyncLoader getImageAsyncLoader() {
            if (mImageAsyncLoaderWeakReference != null) {
                return mImageAsyncLoaderWeakReference.get();
            }
            return null;
        }
    }

    /**
     * 异步加载完成回调函数
     */
    interface AsyncLoadCallback {
        /**
         * 已经加载回调函数
         *
         * @param bitmap 已经加载的图像资源
         * @param task   加载的任务设置
         */
        void loaded(Bitmap bitmap, ImageLoadTask task);
    }
}
