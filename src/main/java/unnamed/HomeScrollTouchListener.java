package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lifting the finger with the page scrolled to its end requests the next rewards, once per page.
 */
final class HomeScrollTouchListener implements View.OnTouchListener {
    final TreasureHomeView owner;

    HomeScrollTouchListener(TreasureHomeView view) {
        this.owner = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && this.owner.hasMore) {
            View content = ((ViewGroup) view).getChildAt(0);
            if (content != null && view.getScrollY() + view.getHeight() >= content.getHeight()) {
                this.owner.hasMore = false;
                this.owner.reloadList();
            }
        }
        return false;
    }
}
