package cn.eltelio.zqb.timer;

/**
 * Receives the ticks of IntervalTimerCenter on the main thread.
 */
public interface OnInterval {
    void onInterval(IntervalEvent event);
}
