/*
 * Posted task that finishes the pager's scroll and then repopulates it, in that order.
 */
package widget.view;

final class PopulateRunnable implements Runnable {

	private final VerticalViewPager pager;

	PopulateRunnable(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void run() {
		pager.finishScroll();
		pager.populate();
	}
}
