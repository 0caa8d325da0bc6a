package cn.eltelio.zqb.timer;

import java.util.Date;

/**
 * One tick: the time it was sent.
 */
public class IntervalEvent {
    public final Date now;

    IntervalEvent(Date now) {
        this.now = now;
    }
}
