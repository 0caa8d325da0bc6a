// Stand-in for android-wheel's WheelView: a vertical wheel of adapter views, spun and stopped by code (names as the callers use them).
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;

import unnamed.ImageBaseAdapter;

/**
 * The position is kept in hundredths of an item; three items show, the current one in the middle.
 */
public class WheelView extends View {
	private static final int UNIT = 100;
	private static final int VISIBLE_ITEMS = 3;
	private static final int SPIN_MILLIS = 5000;

	private ImageBaseAdapter adapter;
	private final ArrayList<View> itemViews = new ArrayList<View>();
	private final ArrayList<b> changingListeners = new ArrayList<b>();
	private final ArrayList<c> scrollingListeners = new ArrayList<c>();
	private final Scroller scroller;
	private final Runnable scrollStep = new ScrollStep();
	private boolean cyclic;
	private boolean scrolling;
	private int position;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/** Sets the adapter that gives the item views. */
	public void a(ImageBaseAdapter adapter) {
		this.adapter = adapter;
		f();
	}

	/** Shows the item at index at once; an index outside the adapter is ignored. */
	public void a(int index) {
		int count = count();
		if (index < 0 || index >= count) {
			return;
		}
		scroller.forceFinished(true);
		position = index * UNIT;
		invalidate();
	}

	/** Makes the wheel cyclic: after the last item comes the first. */
	public void a() {
		cyclic = true;
	}

	public void a(b listener) {
		changingListeners.add(listener);
	}

	public void a(c listener) {
		scrollingListeners.add(listener);
	}

	/** Drops the item views made so far; the next drawing asks the adapter again. */
	public void f() {
		itemViews.clear();
		invalidate();
	}

	/** Stops scrolling on the nearest item and reports the stop. */
	public void g() {
		scroller.forceFinished(true);
		finishScroll();
	}

	/** True while the wheel stands still. */
	public boolean h() {
		return !scrolling;
	}

	/** Scrolls by a number of items (negative: upwards), slowing down to a stop. */
	public void b(int items) {
		scroller.forceFinished(true);
		scroller.startScroll(0, position, 0, items * UNIT, SPIN_MILLIS);
		if (!scrolling) {
			scrolling = true;
			for (c listener : new ArrayList<c>(scrollingListeners)) {
				listener.a();
			}
		}
		removeCallbacks(scrollStep);
		postOnAnimation(scrollStep);
	}

	/** The item shown in the middle. */
	int currentItem() {
		int count = count();
		if (count == 0) {
			return 0;
		}
		int index = Math.round(position / (float) UNIT);
		return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
	}

	void step() {
		if (!scrolling) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			position = clamp(scroller.getCurrY());
			invalidate();
			postOnAnimation(scrollStep);
		} else {
			finishScroll();
		}
	}

	private void finishScroll() {
		removeCallbacks(scrollStep);
		position = currentItem() * UNIT;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (c listener : new ArrayList<c>(scrollingListeners)) {
				listener.a(this);
			}
		}
	}

	private int clamp(int value) {
		return cyclic ? value : Math.max(0, Math.min((count() - 1) * UNIT, value));
	}

	private int count() {
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = count();
		int itemHeight = getHeight() / VISIBLE_ITEMS;
		if (count == 0 || itemHeight == 0) {
			return;
		}
		int first = Math.floorDiv(position, UNIT) - VISIBLE_ITEMS / 2;
		int shift = Math.floorMod(position, UNIT) * itemHeight / UNIT;
		for (int i = 0; i <= VISIBLE_ITEMS; i++) {
			int index = first + i;
			if (cyclic) {
				index = Math.floorMod(index, count);
			} else if (index < 0 || index >= count) {
				continue;
			}
			View view = itemView(index, itemHeight);
			canvas.save();
			canvas.translate(0, i * itemHeight - shift);
			view.draw(canvas);
			canvas.restore();
		}
	}

	private View itemView(int index, int itemHeight) {
		while (itemViews.size() < count()) {
			itemViews.add(null);
		}
		View view = adapter.getView(index, itemViews.get(index));
		itemViews.set(index, view);
		if (view.getWidth() != getWidth() || view.getHeight() != itemHeight) {
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), itemHeight);
		}
		return view;
	}

	private final class ScrollStep implements Runnable {
		@Override
		public void run() {
			step();
		}
	}
}
