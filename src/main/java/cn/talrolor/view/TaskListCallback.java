/*
 * Handles the reply that loads the panel's task list, and it acts only while the panel is not
 * ready. On success it fills the panel's items, stake, scores, remaining seconds and item ids, and
 * then starts loading the icons. A common result or a network failure dismisses the progress
 * indicator and closes the panel, instead of leaving it open with no list.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.TaskSetList;

final class TaskListCallback extends ContextResponseHandler<TaskSetList> {
    final LuckyCoinPanel panel;

    TaskListCallback(LuckyCoinPanel panel1, Context context) {
        super(context);
        panel = panel1;
    }

    @Override
    public final void handleCommonResult(ApiResult apiResult) {
        super.handleCommonResult(apiResult);
        if (!panel.ready) {
            panel.activity.dismissProgress();
            panel.activity.removeChildPage(panel);
        }
    }

    @Override
    public final void handleSuccess(Object rst) {
        TaskSetList taskSetList = (TaskSetList) rst;
        if (!panel.ready) {
            panel.activity.dismissProgress();
            panel.items = taskSetList.tasks;
            // bg sets both count, the stake step, and sumValue, the current stake, so the stake
            // starts at one step. For example, a bg of 10 starts the stake at 10.
            panel.sumValue = panel.count = taskSetList.bg;
            MyApplication.tools.setAssetScore(taskSetList.assetScore);
            MyApplication.tools.setTotalScore(taskSetList.totalScore);

            // finishCount becomes remainingSeconds. Picking an item on the panel only works while
            // this value is 0.
            panel.remainingSeconds = taskSetList.finishCount;
            // itemIds is parallel to items by index and holds each item's userId.
            panel.itemIds = new long[panel.items.length];
            for (int i = 0; i < panel.items.length; i++) {
                panel.itemIds[i] = panel.items[i].userId;
            }
            panel.loadItemIcons();
        } else {
            return;
        }
    }

    @Override
    public final void onFailure(HttpFailureException exception) {
        UIUtils.showToast("网络错误，请重试");
        if (!panel.ready) {
            panel.activity.dismissProgress();
            panel.activity.removeChildPage(panel);
        }
    }
}
