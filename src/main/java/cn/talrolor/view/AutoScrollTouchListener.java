/*
 * Pauses the home page gallery's auto-scroll while a finger is down and re-queues it on release.
 * Both steps use message what 0 on the shared galleryHandler.
 */
package cn.talrolor.view;

import android.view.MotionEvent;
import android.view.View;

final class AutoScrollTouchListener implements View.OnTouchListener {
	final HomePageView outer;

	AutoScrollTouchListener(HomePageView outer) {
		this.outer = outer;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 当用户触碰的时候移除自动滚动
			outer.galleryHandler.removeMessages(0);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 当用户离开的时候更新自动滚动消息
			outer.galleryHandler.sendEmptyMessageDelayed(0, 4000);
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch itself.
		return false;
	}

}
