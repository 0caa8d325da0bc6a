/*
 * Applies one page of show records to ShowRecordView. Page 0 replaces the adapter items, any other
 * page appends them, and the pull mode then follows whether all pages are loaded. An empty first
 * page installs an empty view whose text depends on whether the current userId equals the view's
 * productId as a string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.eltelio.app.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;

final class ShowRecordCallback extends ContextResponseHandler<ShowRecordPage> {
    final ShowRecordView owner;

    ShowRecordCallback(ShowRecordView showRecordView, Context context) {
        super(context);
        this.owner = showRecordView;
    }

    @Override
    public final void onFailure(HttpFailureException error) {
        // Only shows a toast; the items and the pull mode stay as they were.
        UIUtils.showToast("请求失败请重试:" + error.getStatusCode() + error.getMessage());
    }

    @Override
    public final void handleSuccess(Object object) {
        ShowRecordPage page = (ShowRecordPage) object;
        if (page.pageIndex == 0) {
            this.owner.adapter.replaceItems(page.items);
            if (page.items == null || page.items.size() == 0) {
                View view = LayoutInflater.from(this.owner.context).inflate(R.layout.no_show, null);
                TextView tv = (TextView)view.findViewById(R.id.tv_nogoods);
                if (MyApplication.tools.userId.equals(String.valueOf(this.owner.productId))) {
                    tv.setText("您还没有晒单哦");
                } else {
                    tv.setText("他还没有晒单哦");
                }
                this.owner.listView.setEmptyView(view);
            }
        } else {
            this.owner.adapter.appendItems(page.items);
        }
        // Example: 3 pages with 2 loaded sets BOTH. With 3 loaded only PULL_FROM_START is kept.
        if (this.owner.adapter.getPageNumber() >= page.totalPages) {
            this.owner.listView.setMode(Mode.PULL_FROM_START);
        } else {
            this.owner.listView.setMode(Mode.BOTH);
        }
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // A mode left at PULL_FROM_END is widened to BOTH so that pulling down works again.
        if (this.owner.listView.getMode() == Mode.PULL_FROM_END) {
            this.owner.listView.setMode(Mode.BOTH);
        }
        // onRefreshComplete is called only while a refresh is showing, ending its header or footer
        // animation.
        if (this.owner.listView.isRefreshing()) {
            this.owner.listView.onRefreshComplete();
        }
    }
}
