/*
 * Supplies the lock screen pager with one full-size image view per page. The page count comes from
 * the local items list. The image for each page is instead looked up in LockManager at the page
 * position plus LockManager's current index. So the items set here decide only how many pages
 * exist.
 */
package cn.eltelio.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xd.sdk.utils.L;

import java.util.ArrayList;
import java.util.List;

import cn.eltelio.zqb.tools.LockManager;
import widget.view.ViewPagerAdapter;
import unnamed.LockTaskItem;

public final class ImagePagerAdapter extends ViewPagerAdapter {
    /**
     * Starts empty and is only cleared and refilled by setItems, never reassigned.
     */
    private List<LockTaskItem> items;
    final LockScreenActivity activity;

    public ImagePagerAdapter(LockScreenActivity lockScreenActivity) {
        this.items = new ArrayList();
        this.activity = lockScreenActivity;
    }

    // More than one item pages endlessly
    @Override
    public final int getCount() {
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        if (this.items.size() == 1) {
            return 1;
        }
        // ShowPagesRunnable opens the pager at position 0, so this range reaches forward only.
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ImageView item = new ImageView(viewGroup.getContext());
        // For example, position 3 with a LockManager index of 2 asks for item 5. A null item
        // passes a null URL to loadImage.
        int index = i + LockManager.getInstance().getIndex();
        LockTaskItem lockTaskItem = LockManager.getInstance().getItemAt(index);
        activity.loadImage(lockTaskItem == null ? null : lockTaskItem.getPrimaryIconUrl(), item);
        item.setScaleType(ImageView.ScaleType.FIT_XY);
        viewGroup.addView(item);
        L.i("instantiateItem:" + i + " index=" + index + " item=" + lockTaskItem);
        return item;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        L.i("destroyItem:" + i);
        ImageView imageView = (ImageView) obj;
        if (imageView != null) {
            imageView.setImageBitmap(null);
            viewGroup.removeView(imageView);
            // Each destroyed page has its bitmap cleared and is removed before a garbage
            // collection is requested.
            System.gc();
        }
    }

    public final void setItems(List<LockTaskItem> list) {
        // A null list keeps the current items and skips the change notification.
        if (list != null && this.items != null) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
