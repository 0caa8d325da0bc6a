/*
 * Sorts views so every non-decor child comes before every decor child, and by ascending layout
 * position within each group; each view must carry VerticalViewPager.LayoutParams or the cast
 * throws ClassCastException.
 */
package widget.view;

import android.view.View;

import java.util.Comparator;

final class LayoutOrderComparator implements Comparator<View> {
	@Override
	public final int compare(View lhs, View rhs) {
		VerticalViewPager.LayoutParams llp = (VerticalViewPager.LayoutParams) lhs.getLayoutParams();
		VerticalViewPager.LayoutParams rlp = (VerticalViewPager.LayoutParams) rhs.getLayoutParams();
		return llp.isDecor != rlp.isDecor ? llp.isDecor ? 1 : -1 : llp.position - rlp.position;
	}
}
