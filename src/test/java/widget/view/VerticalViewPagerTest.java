package widget.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lock screen's pager: which page shows, which pages exist, and paging by a drag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VerticalViewPagerTest {
    private VerticalViewPager pager;
    private final List<Integer> selected = new ArrayList<Integer>();

    @Before
    public void setUp() {
        pager = new VerticalViewPager(RuntimeEnvironment.getApplication());
        pager.setup();
        pager.setPageSelectedListener(selected::add);
        pager.setAdapter(new FivePages());
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
    }

    @Test
    public void movingKeepsOnlyTheCurrentPageAndItsNeighboursAndStopsAtTheLast() {
        assertEquals(new TreeSet<Object>(Arrays.asList(0, 1)), pagesMade());
        pager.setCurrentItem(3, false);
        assertEquals(new TreeSet<Object>(Arrays.asList(2, 3, 4)), pagesMade());
        assertEquals(2400, pager.getScrollY());
        pager.setCurrentItem(9);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(Arrays.asList(3, 4), selected);
    }

    @Test
    public void aQuickUpwardDragShowsTheNextPage() {
        long t = SystemClock.uptimeMillis();
        float[] ys = {600, 550, 450, 300};
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            pager.onTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 240, ys[i], 0));
        }
        pager.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 240, 300, 0));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList(1), selected);
    }

    private TreeSet<Object> pagesMade() {
        TreeSet<Object> positions = new TreeSet<Object>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            positions.add(pager.getChildAt(i).getTag());
        }
        return positions;
    }

    private static final class FivePages extends ViewPagerAdapter {
        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setTag(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
