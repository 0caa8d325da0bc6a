package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.xd.sdk.images.ImageLoadTask;
import com.xd.sdk.images.ImageManager;

import java.io.File;

/**
 * One image request: what to load (a URL through ImageManager's caches, a file or a resource), the
 * placeholder shown meanwhile, the size to decode to and the scale type.
 */
public final class ImageLoader {
    private String url;
    private File file;
    private int resourceId;
    private int placeholderId;
    private int width;
    private int height;
    private boolean centerCrop;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader load(File file) {
        this.file = file;
        return this;
    }

    public ImageLoader load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageLoader loadResource(int resourceId) {
        return load(resourceId);
    }

    public ImageLoader placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public ImageLoader resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoader size(int width, int height) {
        return resize(width, height);
    }

    public ImageLoader centerCrop() {
        centerCrop = true;
        return this;
    }

    public void into(ImageView view) {
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (resourceId != 0) {
            view.setImageResource(resourceId);
            return;
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        if (file != null) {
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (width > 0 || height > 0) {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    int sample = 1;
                    while ((width <= 0 || options.outWidth / (sample * 2) >= width)
                            && (height <= 0 || options.outHeight / (sample * 2) >= height)) {
                        sample *= 2;
                    }
                    options.inSampleSize = sample;
                    options.inJustDecodeBounds = false;
                }
                view.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
            }
        } else if (!TextUtils.isEmpty(url)) {
            ImageManager.getInstance().loadImage(new ImageLoadTask(url, view, true, -1, width, height));
        }
    }
}
