/*
 * Follows the panel's wheel scrolling. a() sets doneFlag, and a(WheelView) clears it and stops the
 * looping sound when the left wheel ends. Once all wheels have stopped, a(WheelView) resets
 * started and re-enables the retry button.
 */
package cn.talrolor.view;

import kankan.wheel.widget.WheelView;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.SoundManager;

final class WheelScrollListener implements kankan.wheel.widget.c {
    final LuckyCoinPanel panel;

    WheelScrollListener(LuckyCoinPanel panel1) {
        panel = panel1;
    }

    @Override
    public final void a() {
        panel.doneFlag = true;
    }

    @Override
    public final void a(WheelView view) {
        panel.doneFlag = false;

        if (view == panel.wheelLeft) {
            SoundManager.getInstance(panel.activity).stopLoopEffect();
        }

        if (panel.allWheelsStopped()) {
            panel.started = false;
            panel.checkBox.setBackgroundResource(R.drawable.ic_retry);
            panel.checkBox.setEnabled(true);
            // paused is cleared only by a successful load, so after a failed load onSpinFinished
            // is skipped.
            if (!panel.paused && !panel.ready) {
                panel.onSpinFinished();
            }
        }
    }
}
