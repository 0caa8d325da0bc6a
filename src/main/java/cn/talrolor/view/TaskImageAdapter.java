/*
 * Supplies the image views for the panel's item list, one view for each entry in panel.items. Each
 * view shows that item's bitmap from the panel's bitmapCache. Recycled views are reused, and every
 * view gets the same wrap-content layout params and 5 dp of padding at top and bottom.
 */
package cn.talrolor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xd.sdk.utils.ScreenScal;

import java.lang.ref.SoftReference;

import unnamed.ImageBaseAdapter;

final class TaskImageAdapter extends ImageBaseAdapter {
    final LuckyCoinPanel panel;
    final int itemWidth = 72;
    final int itemHeight = 72;
    /**
     * One LayoutParams object is shared by every view this adapter returns.
     */
    final LinearLayout.LayoutParams layoutParams;
    private Context context;

    public TaskImageAdapter(LuckyCoinPanel panel1, Context context) {
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        panel = panel1;
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView) {
        ImageView imageView;

        if (convertView != null) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
        }

        // dip2px turns 5 dp into screen pixels, so the gap scales with screen density.
        int margin = ScreenScal.dip2px(5);
        imageView.setPadding(0, margin, 0, margin);
        imageView.setLayoutParams(layoutParams);

        // Looks up the cache by the item's userId, so an entry must exist for every item. A
        // cleared soft reference gives a null bitmap and an empty image.
        SoftReference reference = (SoftReference) panel.bitmapCache.get(panel.items[position].userId);
        Bitmap bmp = (Bitmap) reference.get();
        imageView.setImageBitmap(bmp);
        return imageView;
    }

    @Override
    public final int getCount() {
        return panel.items.length;
    }
}
