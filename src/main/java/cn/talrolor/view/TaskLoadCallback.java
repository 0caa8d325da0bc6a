/*
 * Handles the reply that starts a spin on the panel. A common result or a network failure marks
 * the round as started and paused, which ends the idle spinning and keeps the finish step from
 * running. On success, while the panel is not ready, it clears paused, stores the picked ids,
 * schedules each wheel to stop on its id, and updates the bonus and the scores.
 */
package cn.talrolor.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.RidList;

final class TaskLoadCallback extends ContextResponseHandler<RidList> {
    final LuckyCoinPanel panel;

    TaskLoadCallback(LuckyCoinPanel panel1, Context context) {
        super(context);
        panel = panel1;
    }

    @Override
    public final void handleCommonResult(ApiResult apiResult) {
        super.handleCommonResult(apiResult);
        panel.started = true;
        panel.paused = true;
    }

    @Override
    public final void handleSuccess(Object rst) {
        RidList ridList = (RidList) rst;
        if (!panel.ready) {
            panel.paused = false;
            panel.pickedIds = ridList.rids;
            for (int i = 0; i < 3; i++) {
                // The delays are all counted from now, so the wheels stop from left to right one
                // second apart. rids must hold at least three ids.
                int millis = (i + 2) * 1000;
                Message msg = new Message();
                // A message with what set to 1 tells the panel's handler to stop the wheel in obj
                // at the TASK_ID value.
                msg.what = 1;
                Bundle bd = new Bundle();
                bd.putLong("TASK_ID", panel.pickedIds[i]);
                msg.setData(bd);
                switch (i) {
                    case 0:
                        msg.obj = panel.wheelLeft;
                        break;
                    case 1:
                        msg.obj = panel.wheelMid;
                        break;
                    case 2:
                        msg.obj = panel.wheelRight;
                        break;
                }
                if (panel.handler != null) {
                    //start after 2, 3 and 4 seconds
                    panel.handler.sendMessageDelayed(msg, millis);
                }
            }
            // The bonus is computed before the stored score is overwritten. For example, a stored
            // score of 1000 and a new score of 1150 give a bonusCoins of 150.
            panel.bonusCoins = (int) (ridList.assetScore - MyApplication.tools.getAssetScore());
            MyApplication.tools.setAssetScore(ridList.assetScore);
            MyApplication.tools.setTotalScore(ridList.totalScore);
        } else {
            return;
        }
    }

    @Override
    public final void onFailure(HttpFailureException exception) {
        panel.started = true;
        panel.paused = true;
        UIUtils.showToast("网络错误，请重试");
    }
}
