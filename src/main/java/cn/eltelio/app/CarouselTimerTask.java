package cn.eltelio.app;

import java.util.TimerTask;

/**
 * Counts the half seconds the splash has been showing.
 */
final class CarouselTimerTask extends TimerTask {
    final SplashActivity activity;

    CarouselTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.tickCount++;
    }
}
