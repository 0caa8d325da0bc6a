/*
 * Selects an item on the panel, but only when all wheels have stopped and no seconds remain. It
 * plays a click sound and stores the clicked view's tag as pickedItem. It then grays every item
 * badge in itemLayouts except the clicked one and redraws each badge.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.Map;

import unnamed.AppUtils;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.SoundManager;

final class SelectItemClickListener implements View.OnClickListener {
    final LuckyCoinPanel panel;

    SelectItemClickListener(LuckyCoinPanel panel1) {
        panel = panel1;
    }

    @Override
    public final void onClick(View v) {
        if (panel.allWheelsStopped() && panel.remainingSeconds == 0) {
            SoundManager.getInstance(panel.activity).playEffect(R.raw.click);
            // The view's tag must be a Long item id; any other tag fails the cast.
            panel.pickedItem = (Long) v.getTag();
            Iterator iterator = panel.itemLayouts.entrySet().iterator();
            do {
                // This do-while with its break visits each entry once and ends when the iterator
                // has no more entries.
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                ImageView imageView = (ImageView) ((RelativeLayout) entry.getValue()).findViewById(R.id.imageBadge);
                // v is the clicked item's badge image, so every other item's image is dimmed.
                if (imageView != v) {
                    AppUtils.setGrayscale(imageView.getBackground(), true);
                } else {
                    AppUtils.setGrayscale(imageView.getBackground(), false);
                }
                // postInvalidate asks each badge to redraw, so the grayscale change becomes
                // visible.
                imageView.postInvalidate();
            } while (true);
        }
    }
}
