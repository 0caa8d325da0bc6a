/*
 * Click handler that shows or hides the check-in history view inside its CheckinSection's root,
 * setting the toggle's background to the up icon when hidden and the down icon when shown.
 */
package cn.talrolor.view;

import android.view.View;

import cn.eltelio.app.R;

final class ToggleClickListener implements View.OnClickListener {
    final CheckinSection host;

    ToggleClickListener(CheckinSection host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        View view = host.root.findViewById(R.id.checkin_history_view);
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            host.root.findViewById(R.id.checkin_toggle).setBackgroundResource(R.drawable.ic_up);
        } else {
            view.setVisibility(View.VISIBLE);
            host.root.findViewById(R.id.checkin_toggle).setBackgroundResource(R.drawable.ic_down);
        }
    }
}
