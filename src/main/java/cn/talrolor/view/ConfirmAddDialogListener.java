/*
 * Answers the detail panel's confirm dialog. The negative button runs the panel's app action for
 * its appInfo. Any other button records the current id in the activity's experienceIds and
 * persists that list through saveDislikeAppIds.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

import cn.eltelio.zqb.tools.RequestParams2;

final class ConfirmAddDialogListener implements DialogInterface.OnClickListener {
    final AppDetailLayout panel;

    ConfirmAddDialogListener(AppDetailLayout panel1) {
        panel = panel1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            AppDetailLayout.onAppActionClick(panel, panel.appInfo);
        } else {
            long id;
            // Prefers the item's task id and falls back to the app id.
            if (panel.itemInfo == null) {
                id = panel.appInfo.id;
            } else {
                id = panel.itemInfo.taskId;
            }
            // The contains check keeps each id in the list once, so a repeated confirmation
            // neither adds it again nor rewrites the saved list.
            if (!panel.activity.experienceIds.contains(id)) {
                panel.activity.experienceIds.add(id);
                RequestParams2.saveDislikeAppIds(panel.activity.experienceIds);
            }
        }
    }
}
