package cn.eltelio.shop;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.h;
import com.xd.sdk.utils.L;

/**
 * Acts only when h() equals g.BOTH and n() is false. It then sets g.PULL_FROM_END and calls r().
 */
public final class PullToRefreshListener implements h {
    private PullToRefreshBase pullView;

    public PullToRefreshListener(PullToRefreshBase pullView) {
        this.pullView = pullView;
    }

    @Override
    public synchronized void a() {
        if(pullView.h() == g.BOTH && !pullView.n()) {
            L.w("到底刷新");
            pullView.a(g.PULL_FROM_END);
            pullView.r();
        }
    }
}
