package cn.eltelio.shop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.utils.L;

/**
 * Acts only when the mode is BOTH and no refresh is running. It then sets PULL_FROM_END, shows the
 * refreshing state and asks the list's refresh listener for the next page.
 */
public final class PullToRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private PullToRefreshBase pullView;
    private PullToRefreshBase.OnRefreshListener2 refreshListener;

    public PullToRefreshListener(PullToRefreshBase pullView, PullToRefreshBase.OnRefreshListener2 refreshListener) {
        this.pullView = pullView;
        this.refreshListener = refreshListener;
    }

    @Override
    public synchronized void onLastItemVisible() {
        if(pullView.getMode() == Mode.BOTH && !pullView.isRefreshing()) {
            L.w("到底刷新");
            pullView.setMode(Mode.PULL_FROM_END);
            pullView.setRefreshing();
            refreshListener.onPullUpToRefresh(pullView);
        }
    }
}
