package unnamed;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;

import kf156.application.MyApplication;

/**
 * The home page's data (DBShopIndex): 夺宝币 balance, banners, recent items and categories. The
 * categories then start the first load of rewards.
 */
final class ResultDetailDialog extends ContextResponseHandler<ConfigPayload> {
    final TreasureHomeView owner;

    ResultDetailDialog(TreasureHomeView view, Context context) {
        super(context);
        this.owner = view;
    }

    @Override
    public final void handleSuccess(Object object) {
        ConfigPayload payload = (ConfigPayload) object;
        MyApplication.tools.versionUpdated = payload.bonusBalance;
        this.owner.refreshBalance();
        ArrayList<String> urls = new ArrayList<String>();
        if (payload.topItems != null) {
            for (Banner banner : payload.topItems) {
                urls.add(banner.imageUrl);
            }
        }
        this.owner.bannerSlider.setImageUrls(urls);
        this.owner.setItems(payload.recentItems);
        TreasureHomeView.setCategories(this.owner, payload.pushSlots);
        this.owner.loadFinished = true;
    }

    @Override
    public final void onFailure(HttpFailureException error) {
        UIUtils.showToast("请求失败请重试:" + error.getStatusCode() + error.getMessage());
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        TreasureHomeView.clearLoading(this.owner);
        if (this.owner.refreshView.isRefreshing()) {
            this.owner.refreshView.onRefreshComplete();
        }
        this.owner.activity.hideLoading();
    }
}
