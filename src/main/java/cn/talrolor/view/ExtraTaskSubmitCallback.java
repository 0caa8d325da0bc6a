/*
 * Handles the reply to the extra bonus task request made from the panel. On success it builds a
 * task item from the first chosen slot, using that slot's id and its amount as the extra bonus.
 * Only when showResult is true does it open that task, close the panel and stop the music. On a
 * network failure it shows a toast and shows the bonus dialog again, so the user can retry.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.zqb.tools.SoundManager;

import unnamed.ApiResult;
import unnamed.ConfigHandler;
import unnamed.TaskItem2;

final class ExtraTaskSubmitCallback extends ConfigHandler {
    final LuckyCoinPanel panel;
    private final int[] amounts;
    private final long[] taskIds;
    private final boolean showResult;

    ExtraTaskSubmitCallback(LuckyCoinPanel panel1, Context context, long[] taskIds, int[] amounts, boolean showResult) {
        super(context);
        panel = panel1;
        this.taskIds = taskIds;
        this.amounts = amounts;
        this.showResult = showResult;
    }

    @Override
    public final void handleCommonResult(ApiResult apiResult) {
        super.handleCommonResult(apiResult);
    }

    @Override
    public final void applyConfig(ApiResult apiResult) {
        super.applyConfig(apiResult);
        TaskItem2 taskItem = new TaskItem2();
        taskItem.adType = 0;
        // Only slot 0 feeds the item; slots 1 and 2 are not read here.
        taskItem.taskId = taskIds[0];
        taskItem.setExtraBonus(amounts[0]);

        if (showResult) {
            panel.activity.handleTaskClick(taskItem);
            panel.activity.removeChildPage(panel);
            SoundManager.getInstance(panel.activity).stopMusic();
        }
    }

    @Override
    public final void onFailure(HttpFailureException exception) {
        UIUtils.showToast("网络错误，请重试");
        panel.showBonusDialog();
    }
}
