// Stand-in for the analytics SDK wrapper: the host has no analytics service, so every report is dropped.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class StatsReporter {
    public static void init() {
    }

    public static void start() {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void report(Context context, String event) {
    }

    public static void reportEvent(Context context, String event) {
    }

    public static void reportPage(Context context, String page) {
    }

    public static void logEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event) {
    }
}
