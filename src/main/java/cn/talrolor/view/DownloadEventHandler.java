package cn.talrolor.view;

import cn.eltelio.app.AppRewardAdapter;
import cn.eltelio.app.CircularProgressBar;

import com.xd.sdk.download.AppDownloadHandler;
import com.xd.sdk.download.AppDownloadTaskInfo;

/**
 * Shows download events on the button of the task's row.
 */
final class DownloadEventHandler extends AppDownloadHandler {
    final HomePageView owner;

    DownloadEventHandler(HomePageView owner) {
        this.owner = owner;
    }

    @Override
    public final void handlerTask(int type, AppDownloadTaskInfo info) {
        CircularProgressBar bar = (CircularProgressBar) owner.listView.findViewWithTag(Long.valueOf(info.id));
        AppRewardAdapter.updateProgressBar(type, info, bar);
    }
}
