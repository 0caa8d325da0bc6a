/*
 * Orders ItemInfo records by ascending position, computed as a position difference.
 */
package widget.view;

import java.util.Comparator;

final class ItemOffsetComparator implements Comparator<ItemInfo> {
	@Override
	public final int compare(ItemInfo lhs, ItemInfo rhs) {
		return lhs.position - rhs.position;
	}
}
