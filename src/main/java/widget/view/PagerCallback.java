/*
 * Package-private empty interface that declares no methods at all.
 */
package widget.view;

interface PagerCallback {
}
