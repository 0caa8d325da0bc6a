/*
 * Sizes and places the tab indicator under the first tab's text, and records that width and screen
 * x position on the owning HomeView.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.LinearLayout;

import com.xd.sdk.utils.L;

final class CursorPositionTask implements Runnable {

    CursorPositionTask(HomeView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        // update indicator position
        View textView = owner.findViewById(owner.tabTextIds[0]);
        final LinearLayout.LayoutParams indicatorParam =
            (LinearLayout.LayoutParams) owner.indicator.getLayoutParams();
        // Widths read as zero before layout, so this task gives a usable result only once the tab
        // text has been laid out.
        indicatorParam.width = textView.getWidth();
        owner.layoutState = textView.getWidth();
        int[] loc = new int[2];
        textView.getLocationOnScreen(loc);
        owner.indicatorOffset = loc[0];
        indicatorParam.leftMargin = loc[0];
        owner.indicator.setVisibility(View.VISIBLE);
        L.i("cursorX=" + owner.indicatorOffset + " width=" + indicatorParam.width);
    }

    final HomeView owner;
}
