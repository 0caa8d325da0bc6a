package unnamed;

import android.app.Activity;

import cn.eltelio.app.MainActivity;

/**
 * "去赚金币" where coins run short: back to the main screen's task tab, where coins are earned.
 */
public final class EarnHelper {

    public static void show(Activity activity) {
        if (MainActivity.instance != null) {
            MainActivity.instance.selectPage(0);
        }
        activity.finish();
    }
}
