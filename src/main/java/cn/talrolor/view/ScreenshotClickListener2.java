/*
 * Starts a screenshot task from the detail panel. For a panel that is not special, whose app is
 * featured and has a commentCount above 0, it only logs a warning and shows a toast. Otherwise it
 * passes the clicked view's MediaEntry tag to the activity's task dialog.
 */
package cn.talrolor.view;

import android.view.View;

import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import unnamed.MediaEntry;

final class ScreenshotClickListener2 implements View.OnClickListener {
    final AppDetailLayout panel;

    ScreenshotClickListener2(AppDetailLayout panel1) {
        panel = panel1;
    }

    @Override
    public final void onClick(View v) {
        if (!panel.isSpecial && panel.appInfo.featured && panel.appInfo.commentCount > 0) {
            L.w("请先完成首个任务再参与截图任务");
            UIUtils.showToast("请先完成首个任务再参与截图任务");
        } else {
            MediaEntry entry = (MediaEntry) v.getTag();
            panel.activity.showTaskDialog(panel, entry);
        }
    }
}
