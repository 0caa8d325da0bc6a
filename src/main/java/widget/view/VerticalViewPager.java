package widget.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pages stacked from top to bottom, one screen high each: a drag or fling moves to the page above
 * or below. Only the current page and its two neighbours exist; the adapter makes and destroys
 * them as the current page changes.
 */
public class VerticalViewPager extends ViewGroup {
	private static final ItemOffsetComparator COMPARATOR = new ItemOffsetComparator();
	private static final QuinticInterpolator INTERPOLATOR = new QuinticInterpolator();
	private static final int MAX_SETTLE_DURATION = 600;
	private static final int MIN_FLING_VELOCITY = 400;
	private static final int MIN_FLING_DISTANCE = 25;

	ViewPagerAdapter adapter;
	int currentItem;
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private final Runnable populateRunnable = new PopulateRunnable(this);
	private PagerDataObserver observer;
	private PageSelectedListener pageSelectedListener;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private boolean scrolling;
	private boolean dragging;
	private float initialX;
	private float initialY;
	private float lastY;
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private int flingDistance;
	private int restoredItem = -1;

	public VerticalViewPager(Context context) {
		super(context);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Must run once before the pager is used. */
	public void setup() {
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);
		scroller = new Scroller(getContext(), INTERPOLATOR);
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		float density = getResources().getDisplayMetrics().density;
		touchSlop = configuration.getScaledPagingTouchSlop();
		minFlingVelocity = (int) (MIN_FLING_VELOCITY * density);
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		flingDistance = (int) (MIN_FLING_DISTANCE * density);
		ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
	}

	public void setPageSelectedListener(PageSelectedListener listener) {
		pageSelectedListener = listener;
	}

	public void setAdapter(ViewPagerAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			for (ItemInfo ii : items) {
				adapter.destroyItem(this, ii.position, ii.object);
			}
			items.clear();
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		currentItem = 0;
		if (adapter != null) {
			if (observer == null) {
				observer = new PagerDataObserver(this);
			}
			adapter.registerDataSetObserver(observer);
			if (restoredItem >= 0) {
				setCurrentItemInternal(restoredItem, false, true);
				restoredItem = -1;
			} else {
				populate();
			}
		}
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to the page with an animated scroll. */
	public void setCurrentItem(int item) {
		setCurrentItemInternal(item, true, false);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		setCurrentItemInternal(item, smoothScroll, false);
	}

	private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		if (!always && currentItem == item && !items.isEmpty()) {
			return;
		}
		item = Math.max(0, Math.min(adapter.getCount() - 1, item));
		boolean changed = currentItem != item;
		currentItem = item;
		populate();
		int destY = item * pageHeight();
		if (smoothScroll) {
			smoothScrollTo(destY);
		} else {
			finishScroll();
			scrollTo(0, destY);
		}
		if (changed && pageSelectedListener != null) {
			pageSelectedListener.onPageSelected(item);
		}
	}

	private int pageHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	private void smoothScrollTo(int y) {
		int dy = y - getScrollY();
		if (dy == 0) {
			finishScroll();
			return;
		}
		int height = Math.max(1, pageHeight());
		int duration = Math.min(MAX_SETTLE_DURATION, (int) ((Math.abs(dy) / (float) height + 1) * 200));
		scroller.startScroll(0, getScrollY(), 0, dy, duration);
		scrolling = true;
		ViewCompat.postInvalidateOnAnimation(this);
	}

	/** Ends a running settle where it was going. */
	void finishScroll() {
		if (scrolling) {
			scroller.abortAnimation();
			scrollTo(0, scroller.getFinalY());
			scrolling = false;
		}
	}

	@Override
	public void computeScroll() {
		if (scrolling && scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			if (!scroller.isFinished()) {
				ViewCompat.postInvalidateOnAnimation(this);
				return;
			}
		}
		if (scrolling) {
			scrolling = false;
			ViewCompat.postOnAnimation(this, populateRunnable);
		}
	}

	/** Keeps the pages of the current item and its neighbours, and no others. */
	void populate() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		int first = Math.max(0, currentItem - 1);
		int last = Math.min(count - 1, currentItem + 1);
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo ii = items.get(i);
			if (ii.position < first || ii.position > last) {
				items.remove(i);
				adapter.destroyItem(this, ii.position, ii.object);
			}
		}
		for (int position = first; position <= last; position++) {
			if (infoForPosition(position) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = position;
				ii.heightFactor = 1f;
				ii.object = adapter.instantiateItem(this, position);
				items.add(ii);
			}
		}
		Collections.sort(items, COMPARATOR);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = infoForChild(child);
			if (ii != null) {
				((LayoutParams) child.getLayoutParams()).position = ii.position;
			}
		}
		requestLayout();
	}

	/** The adapter's data changed: pages past the new end go, and the current item stays in range. */
	void dataSetChanged() {
		int count = adapter.getCount();
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo ii = items.get(i);
			if (ii.position >= count) {
				items.remove(i);
				adapter.destroyItem(this, ii.position, ii.object);
			}
		}
		if (count > 0 && currentItem >= count) {
			setCurrentItemInternal(count - 1, false, true);
		} else {
			populate();
		}
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : items) {
			if (adapter.isViewFromObject(child, ii.object)) {
				return ii;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(widthSpec, heightSpec);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (h != oldh) {
			finishScroll();
			scrollTo(0, currentItem * pageHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = pageHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = child.getVisibility() == GONE ? null : infoForChild(child);
			if (ii != null) {
				int top = getPaddingTop() + ii.position * height;
				child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
						top + child.getMeasuredHeight());
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			endDrag();
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			initialX = ev.getX();
			initialY = lastY = ev.getY();
			dragging = scrolling;
			finishScroll();
		} else if (action == MotionEvent.ACTION_MOVE && !dragging) {
			startDragIfVertical(ev);
		}
		trackVelocity(ev);
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			finishScroll();
			initialX = ev.getX();
			initialY = lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				startDragIfVertical(ev);
			}
			if (dragging) {
				int height = pageHeight();
				int top = Math.max(0, currentItem - 1) * height;
				int bottom = Math.min(adapter.getCount() - 1, currentItem + 1) * height;
				int y = (int) (getScrollY() + lastY - ev.getY());
				lastY = ev.getY();
				scrollTo(0, Math.max(top, Math.min(bottom, y)));
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getYVelocity();
				setCurrentItemInternal(targetPage(velocity, (int) (initialY - ev.getY())), true, true);
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				setCurrentItemInternal(currentItem, true, true);
			}
			endDrag();
			break;
		default:
			break;
		}
		return true;
	}

	private void startDragIfVertical(MotionEvent ev) {
		float dy = Math.abs(ev.getY() - initialY);
		if (dy > touchSlop && dy * 0.5f > Math.abs(ev.getX() - initialX)) {
			dragging = true;
			lastY = ev.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	/** A fling goes on in its direction; a slow drag ends on the page that shows most. */
	private int targetPage(int velocity, int deltaY) {
		float pageOffset = getScrollY() / (float) Math.max(1, pageHeight());
		int page = (int) Math.floor(pageOffset);
		if (Math.abs(velocity) > minFlingVelocity && Math.abs(deltaY) > flingDistance) {
			return velocity > 0 ? page : page + 1;
		}
		return (int) Math.floor(pageOffset + 0.5f);
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void endDrag() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = currentItem;
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		if (adapter != null) {
			setCurrentItemInternal(saved.position, false, true);
		} else {
			restoredItem = saved.position;
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	/** Every page fills the pager; position is the adapter position it shows. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		boolean isDecor;
		int position;

		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}

	public static class SavedState extends BaseSavedState {
		int position;

		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}
	}
}
