/*
 * Steps the panel's stake by count each click, but only while all wheels are stopped.
 */
package cn.talrolor.view;

import android.view.View;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.SoundManager;
import cn.eltelio.zqb.tools.UserProfile;

final class IncreaseClickListener implements View.OnClickListener {
    final LuckyCoinPanel panel;

    IncreaseClickListener(LuckyCoinPanel panel1) {
        panel = panel1;
    }

    @Override
    public final void onClick(View v) {
        if (panel.allWheelsStopped()) {
            SoundManager.getInstance(panel.activity).playEffect(R.raw.click);
            // For example, with a count of 10, each click goes 10, 20, 30, 40, 50 and then back to
            // 10. The cost text is updated to the new value each time.
            if (panel.sumValue >= panel.count * 5) {
                panel.sumValue = panel.count;
            } else {
                panel.sumValue += panel.count;
            }
            panel.costText.setText(UserProfile.formatCount(panel.sumValue));
        }
    }
}
