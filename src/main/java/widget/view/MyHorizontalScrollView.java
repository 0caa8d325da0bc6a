/*
 * HorizontalScrollView that records the scroll offset on each drag move and posts
 * ScrollSettleRunnable after scrollDelay milliseconds. On the first move it also sums the
 * children's widths into totalWidth. These fields are package-visible, and the runnable is given
 * this view.
 */
package widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    
    
	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    ScrollEdgeListener listener;
    
    int scrollDelay = 100; //延迟时间（毫秒）

    int lastScrollX;
    
    int totalWidth = 0;
    
    Runnable scrollCheckRunnable = new ScrollSettleRunnable(this);
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction()==MotionEvent.ACTION_MOVE) {
            lastScrollX = getScrollX();
            // A new delayed post is queued for every move event; earlier posts are not removed.
            postDelayed(scrollCheckRunnable, scrollDelay);
            
            // Summed only while the total is still zero or less. If every child measures 0 wide at
            // the first move, the sum stays 0 and is taken again on the next move.
            if (totalWidth <= 0) {
                for (int i = 0; i < getChildCount(); i++) {
                    totalWidth += getChildAt(i).getWidth();
                }
            }
        }
        else if(ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            ScrollEdgeListener edgeListener = listener;
        }
        return super.onTouchEvent(ev);
    }
}
