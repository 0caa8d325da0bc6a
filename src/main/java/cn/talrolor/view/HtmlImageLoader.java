package cn.talrolor.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

final class HtmlImageLoader implements Html.ImageGetter {
    final AppDetailLayout panel;

    HtmlImageLoader(AppDetailLayout panel1) {
        panel = panel1;
    }

    @Override
    public final Drawable getDrawable(java.lang.String source) {
        if (source == null) {
            return null;
        }
        Drawable drawable = null;
        try {
            if (source.startsWith("/")) {
                int resId = panel.activity.getResources().getIdentifier(source.substring(1),
                        "drawable", panel.activity.getPackageName());
                L.i("drawable " + resId);
                Bitmap bitmap = BitmapFactory.decodeResource(panel.activity.getResources(), resId);
                drawable = new BitmapDrawable(bitmap);
            } else if (source.toLowerCase().startsWith("http://")) {
                L.i("http " + source);
                Bitmap bitmap = ImageManager.getInstance().getImage(source);
                drawable = new BitmapDrawable(bitmap);
            }
        } catch (OutOfMemoryError e) {
            // Catching the out-of-memory error means the image is simply left out instead of the
            // error ending the app.
            drawable = null;
        }
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            if (ScreenScal.getDPI() < 320) {
                // The compound division truncates to an int. Below 320 dpi, a 300 by 150 image
                // becomes 200 by 100.
                width /= 1.5;
                height /= 1.5;
            }

            int widthPixels = ScreenScal.getScreenWidth();
            // The image is centred horizontally. On a 720-pixel screen, a 200-pixel image gets a
            // left edge of 260 and a right edge of 460.
            int left = (widthPixels - width) / 2;
            int top = 0;

            //放置图片
            drawable.setBounds(left, top, left + width, top + height);
        }

        return drawable;
    }
}
