package unnamed;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

/**
 * Rewards of the home page (DBShopTypeIndex). Offset 0 replaces the grid and any other offset
 * appends; pulling up stays possible while fewer rewards are shown than the server has.
 */
final class ApiCallback extends ContextResponseHandler<ProductPage> {
    final TreasureHomeView owner;

    ApiCallback(TreasureHomeView view, Context context) {
        super(context);
        this.owner = view;
    }

    @Override
    public final void handleSuccess(Object object) {
        ProductPage page = (ProductPage) object;
        if (page.start == 0) {
            this.owner.rewardAdapter.replaceItems(page.items);
        } else {
            this.owner.rewardAdapter.appendItems(page.items);
        }
        this.owner.tabSelected = false;
        this.owner.hasMore = this.owner.rewardAdapter.getCount() < page.total;
        this.owner.refreshView.setMode(this.owner.hasMore ? Mode.BOTH : Mode.PULL_FROM_START);
    }

    @Override
    public final void onFailure(HttpFailureException error) {
        UIUtils.showToast("请求失败请重试:" + error.getStatusCode() + error.getMessage());
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        if (this.owner.refreshView.isRefreshing()) {
            this.owner.refreshView.onRefreshComplete();
        }
        this.owner.activity.hideLoading();
    }
}
