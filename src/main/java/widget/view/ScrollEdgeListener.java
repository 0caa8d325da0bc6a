/*
 * Public empty interface that declares no methods or constants.
 */
package widget.view;

public interface ScrollEdgeListener {
}
