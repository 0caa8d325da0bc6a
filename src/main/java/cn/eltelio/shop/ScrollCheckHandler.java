/*
 * Polls scrolling for PullToRefreshTouchListener. Each message tagged with the owner's messageWhat
 * carries a view, and handling it may post the next poll and then runs the bottom check.
 */
package cn.eltelio.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ScrollCheckHandler extends Handler {
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		View parent = (View) message.obj;
		int what = message.what;
		if (what == this.owner.messageWhat) {
			// 仍在滚动时继续轮询
			if (this.owner.lastScrollY != parent.getScrollY()) {
				this.owner.handler.sendMessageDelayed(this.owner.handler
						.obtainMessage(this.owner.messageWhat, parent), 5L);
				this.owner.lastScrollY = parent.getScrollY();
			}
			
			this.owner.loadMoreIfAtBottom();
		}
	}

	final PullToRefreshTouchListener owner;

	ScrollCheckHandler(PullToRefreshTouchListener owner) {
		this.owner = owner;
	}
}
