/*
 * Mutable record holding an item's object, position, offset, height factor, scale and scrolling
 * flag.
 */
package widget.view;

final class ItemInfo {

	Object object;
	float offset;
	int position;
	float heightFactor;
	float scale;
	boolean scrolling;
}
