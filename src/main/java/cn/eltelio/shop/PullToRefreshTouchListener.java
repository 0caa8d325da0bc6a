/*
 * Loads more when a scroll ends at the bottom. On finger lift it posts a delayed message to
 * ScrollCheckHandler, which keeps polling while the scroll position changes and calls
 * loadMoreIfAtBottom on each message.
 */
package cn.eltelio.shop;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.utils.L;

public final class PullToRefreshTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 if (event.getAction() == MotionEvent.ACTION_UP) {
			 this.handler.sendMessageDelayed(this.handler.obtainMessage(this.messageWhat, v), 5L);
	      }
		// Returning false leaves the event to the view, so normal scrolling still happens.
		return false;
	}

	// 滑动到底部时自动加载更多
	void loadMoreIfAtBottom() {
		View content = ((ViewGroup) this.pullToRefresh.getRefreshableView()).getChildAt(0);
		// Bottom means scrollY reaches content height minus widget height; for example, with
		// content 2000 and widget 800, any scrollY of 1200 or more counts.
		if (content != null && this.pullToRefresh.getRefreshableView().getScrollY() >= content.getHeight() - this.pullToRefresh.getHeight()) {
			L.w("滑动到了底部");
			if (this.pullToRefresh.getMode() == Mode.BOTH && !this.pullToRefresh.isRefreshing()) {
				// Once the mode is PULL_FROM_END, later checks fail the BOTH test until something
				// sets BOTH again, as RechargeListCallback does while pages remain.
				this.pullToRefresh.setMode(Mode.PULL_FROM_END);
				this.pullToRefresh.setRefreshing();
				this.refreshListener.onPullUpToRefresh(this.pullToRefresh);
			}
		}
	}

	int lastScrollY = 0;
	int messageWhat = -9983761;

	PullToRefreshBase pullToRefresh;
	PullToRefreshBase.OnRefreshListener2 refreshListener;
	Handler handler = new ScrollCheckHandler(this);

	public PullToRefreshTouchListener(PullToRefreshBase refreshBase, PullToRefreshBase.OnRefreshListener2 refreshListener) {
		this.pullToRefresh = refreshBase;
		this.refreshListener = refreshListener;
	}
}
