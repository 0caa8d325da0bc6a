/*
 * Runs the panel's wheel timeline on the looper of the thread that creates it: idle spinning,
 * timed stops and retries. It reads ready and started, which it shares with the panel and the load
 * callback. A what-1 message sets started, and that ends the idle loop at its next tick.
 */
package cn.talrolor.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import kankan.wheel.widget.WheelView;

final class WheelScrollHandler extends Handler {
    final LuckyCoinPanel panel;

    WheelScrollHandler(LuckyCoinPanel panel1) {
        super();
        panel = panel1;
    }

    /**
     * 0 keeps the three wheels rolling every 500 ms until a round starts,
     * 1 stops the wheel in msg.obj on the task id in its data,
     * 2 retries.
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Each tick schedules the next one, so the loop keeps running until ready or
                // started becomes true. A single skipped tick ends the loop.
                if (!panel.ready && !panel.started) {
                    LuckyCoinPanel.spinWheel(panel.wheelLeft);
                    LuckyCoinPanel.spinWheel(panel.wheelMid);
                    LuckyCoinPanel.spinWheel(panel.wheelRight);

                    Message footMsg = new Message();
                    footMsg.what = 0;
                    panel.handler.sendMessageDelayed(footMsg, 500);
                }
                break;
            case 1:
                if (!panel.started) {
                    panel.started = true;
                }
                // If the panel has become ready in the meantime, the stop is ignored.
                if (!panel.ready) {
                    WheelView wheel = (WheelView) msg.obj;
                    Bundle bundle = msg.getData();
                    long itemId = bundle.getLong("TASK_ID");
                    panel.stopWheelAt(wheel, itemId);
                }
                break;
            case 2:
                panel.onRetry();
                break;
            default:
                break;
        }
    }
}
