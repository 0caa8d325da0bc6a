package cn.eltelio.shop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.utils.L;

/**
 * Acts only when the mode is BOTH and no refresh is running. It then sets PULL_FROM_END and starts refreshing.
 */
public final class PullToRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private PullToRefreshBase pullView;

    public PullToRefreshListener(PullToRefreshBase pullView) {
        this.pullView = pullView;
    }

    @Override
    public synchronized void onLastItemVisible() {
        if(pullView.getMode() == Mode.BOTH && !pullView.isRefreshing()) {
            L.w("到底刷新");
            pullView.setMode(Mode.PULL_FROM_END);
            pullView.setRefreshing();
        }
    }
}
