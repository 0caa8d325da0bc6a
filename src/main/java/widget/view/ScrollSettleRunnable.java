/*
 * Polls a MyHorizontalScrollView to detect when scrolling has stopped. When scrollX equals the
 * value recorded at the previous check, it classifies the position as left end, right end or
 * middle. Otherwise it records the new scrollX and reposts the view's scrollCheckRunnable after
 * scrollDelay. Nothing runs when no listener is set.
 */
package widget.view;

import android.graphics.Rect;

final class ScrollSettleRunnable implements Runnable {

	private final MyHorizontalScrollView scrollView;

	ScrollSettleRunnable(MyHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		if (scrollView.listener == null) return;

		int scollX = scrollView.getScrollX();
		if (scrollView.lastScrollX - scollX == 0) {

			// 在一段时间内未发生滚动行为
			Rect rect = new Rect();
			scrollView.getDrawingRect(rect);
			if (scrollView.getScrollX() == 0) {
				// 到达 最左端
				ScrollEdgeListener listener = scrollView.listener;
			} else if (scrollView.totalWidth + scrollView.getPaddingLeft() + scrollView.getPaddingRight() == rect.right) {
				// 到达 最右端
				ScrollEdgeListener listener = scrollView.listener;
			} else {
				// 中间位置
				ScrollEdgeListener listener = scrollView.listener;
			}
		} else {
			scrollView.lastScrollX = scrollView.getScrollX();
			// Reposting keeps the polling going until two consecutive checks see the same scrollX.
			scrollView.postDelayed(scrollView.scrollCheckRunnable, scrollView.scrollDelay);
			// still scrolling
		}
	}
}
