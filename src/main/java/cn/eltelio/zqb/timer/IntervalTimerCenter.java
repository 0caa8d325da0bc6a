package cn.eltelio.zqb.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;

/**
 * Sends a tick to every registered listener on the main thread while any is registered. The
 * countdowns show hundredths of a second, so the ticks are short.
 */
public class IntervalTimerCenter extends Handler {
    private static final long PERIOD = 50L;
    private static IntervalTimerCenter instance;
    private final ArrayList<OnInterval> listeners = new ArrayList<OnInterval>();

    private IntervalTimerCenter() {
        super(Looper.getMainLooper());
    }

    public static synchronized IntervalTimerCenter getInstance() {
        if (instance == null) {
            instance = new IntervalTimerCenter();
        }
        return instance;
    }

    /**
     * A listener registered twice still gets one tick.
     */
    public synchronized void register(OnInterval listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!hasMessages(0)) {
            sendEmptyMessageDelayed(0, PERIOD);
        }
    }

    public synchronized void unregisterListener(OnInterval listener) {
        listeners.remove(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList<OnInterval> current;
        synchronized (this) {
            // A copy, so a listener may unregister itself during its tick.
            current = new ArrayList<OnInterval>(listeners);
        }
        IntervalEvent event = new IntervalEvent(new Date());
        for (OnInterval listener : current) {
            listener.onInterval(event);
        }
        synchronized (this) {
            if (!listeners.isEmpty() && !hasMessages(0)) {
                sendEmptyMessageDelayed(0, PERIOD);
            }
        }
    }
}
