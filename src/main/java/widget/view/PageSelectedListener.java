/*
 * Single-method callback that receives an int page position on selection.
 */
package widget.view;

public interface PageSelectedListener {
	void onPageSelected(int position);
}
