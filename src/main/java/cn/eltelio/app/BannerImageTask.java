/*
 * An image load job for one banner: it is built with the item's appInstallUrl, and when a bitmap
 * arrives it hands the item to its BannerAdapter.
 */
package cn.eltelio.app;

import android.graphics.Bitmap;

import com.xd.sdk.images.ImageLoadTask;

import unnamed.TaskItem2;

final class BannerImageTask extends ImageLoadTask {
    final BannerAdapter adapter;
    private TaskItem2 app = null;

    public BannerImageTask(BannerAdapter bannerAdapter, TaskItem2 app) {
        super(app.appInstallUrl);
        this.adapter = bannerAdapter;
        this.app = app;
    }

    public final void onFail() {
        // A failed load adds nothing, so the banner never appears.
        super.onFail();
    }

    public final void onLoaded(Bitmap image) {
        // A null bitmap is treated like a failure, and the item is skipped.
        if (image != null) {
            this.adapter.addImage(this.app);
        }
    }
}
