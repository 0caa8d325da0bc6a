/*
 * Image load that reports back to a LuckyCoinPanel. A non-null bitmap is handed to onBitmapLoaded
 * together with the requestId given at construction. A failure calls onLoadFailed after the base
 * onFail. A null target or a null bitmap is ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import cn.talrolor.view.LuckyCoinPanel;

import com.xd.sdk.images.ImageLoadTask;

public final class ViewImageTask extends ImageLoadTask {

    private LuckyCoinPanel target;
    private long requestId;

    public ViewImageTask(String url, LuckyCoinPanel target, long requestId) {
        super(url);
        this.target = target;
        this.requestId = requestId;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            if (target != null) {
                target.onBitmapLoaded(requestId, bitmap);
            }
        }
    }

    @Override
    public void onFail() {
        super.onFail();
        if (target != null) {
            target.onLoadFailed();
        }
    }
}
