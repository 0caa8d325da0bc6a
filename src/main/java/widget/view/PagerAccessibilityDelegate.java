/*
 * Presents a VerticalViewPager to accessibility services under the pager's class name. It reports
 * the pager as scrollable when the adapter has more than one item, and offers a forward or
 * backward scroll action only when a neighbouring item exists. performAccessibilityAction carries
 * out those actions by moving currentItem one step through setCurrentItem. Both methods read the
 * pager's adapter and currentItem fields directly, so they reflect the pager state at the moment
 * of the call.
 */
package widget.view;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {

	private final VerticalViewPager pager;

	PagerAccessibilityDelegate(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(VerticalViewPager.class.getName());
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(VerticalViewPager.class.getName());
		info.setScrollable(pager.adapter != null && pager.adapter.getCount() > 1);
		// Example with 3 items: forward is offered for currentItem 0 and 1 but not 2, and backward
		// for 1 and 2 but not 0.
		if (pager.adapter != null && pager.currentItem >= 0 && pager.currentItem < pager.adapter.getCount() - 1) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		}
		if (pager.adapter != null && pager.currentItem > 0 && pager.currentItem < pager.adapter.getCount()) {
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public final boolean performAccessibilityAction(View host, int action, Bundle args) {
		// The base delegate handles the action first; only actions it leaves unhandled reach the
		// scroll cases.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}

		switch (action) {
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
			if (pager.adapter != null) {
				if (pager.currentItem >= 0 && pager.currentItem < pager.adapter.getCount() - 1) {
					pager.setCurrentItem(pager.currentItem + 1);
					return true;
				}
			}
			// Returns false when there is no adapter or the pager is already on the last item, so
			// the caller knows nothing moved.
			return false;
		case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
			if (pager.adapter != null) {
				if (pager.currentItem > 0 && pager.currentItem < pager.adapter.getCount()) {
					pager.setCurrentItem(pager.currentItem - 1);
					return true;
				}
			}
			return false;
		default:
			break;
		}
		return false;
	}
}
