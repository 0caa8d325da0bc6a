/*
 * Parses the item's duration field as a URI and opens it with an ACTION_VIEW intent, started
 * through AppUtils.startIntent on the panel's activity.
 */
package cn.talrolor.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import unnamed.AppUtils;
import unnamed.MediaItem;

final class OpenLinkClickListener implements View.OnClickListener {
    final AppDetailLayout panel;
    private final MediaItem task;

    OpenLinkClickListener(AppDetailLayout panel1, MediaItem task1) {
        panel = panel1;
        task = task1;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(task.duration));
        AppUtils.startIntent(panel.activity, intent);
    }
}
