/*
 * An adapter that feeds banner images to a Gallery. The constructor only starts a BannerImageTask
 * for each TaskItem2; each task calls addImage once its bitmap loads, so banners show up as they
 * arrive and in load order, not array order. Rows are found by taking the position modulo the
 * loaded count, which lets getCount report an endless list.
 */
package cn.eltelio.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.ScreenScal;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.TaskItem2;

public final class BannerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds only the items whose image has already loaded; it starts empty and grows through
     * addImage.
     */
    private ArrayList<TaskItem2> images = new ArrayList();

    public BannerAdapter(Context context,TaskItem2[] app) {
        this.context = context;
        int len = app.length;
        for(int i=0;i<len;i++) {
            // The loop adds nothing itself; the list stays empty until tasks complete, and a
            // failed load never adds its item.
            ImageManager.getInstance().loadImage(new BannerImageTask(this, app[i]));
        }
    }

    public final void addImage(TaskItem2 image) {
        this.images.add(image);
        // Each added banner refreshes the Gallery, so getCount can jump from 1 to
        // Integer.MAX_VALUE on the second image.
        notifyDataSetChanged();
    }

    // with more than one banner the gallery scrolls around endlessly
    public final int getCount() {
        return this.images.size() <= 1 ? this.images.size() : Integer.MAX_VALUE;
    }

    public final Object getItem(int position) {
        // Maps the huge virtual position back to a real item, e.g. 3 loaded banners and position 7
        // give 7 % 3 = 1.
        return this.images.get(position % this.images.size());
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;
        // getCount returns 0 when nothing has loaded, so this modulo never runs with a zero size.
        int imgPos = position % this.images.size();
        if (convertView == null) {
            ImageView imageView = new ImageView(this.context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Full screen width with one third of that as height, e.g. 1080 wide gives 1080 x 360.
            imageView.setLayoutParams(new Gallery.LayoutParams(ScreenScal.getScreenWidth(), ScreenScal.getScreenWidth() / 3));
            view = imageView;
        } else {
            view = (ImageView) convertView;
        }
        // The URL that was used to load the banner is loaded again into the view; an empty URL
        // leaves a recycled view showing its old picture.
        if (!TextUtils.isEmpty(this.images.get(imgPos).appInstallUrl)) {
            ImageLoader.with(this.context).load(((TaskItem2) this.images.get(imgPos)).appInstallUrl).into(view);
        }
        return view;
    }

}
