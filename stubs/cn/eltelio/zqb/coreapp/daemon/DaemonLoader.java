// Stand-in for the keep-alive daemon library: the host runs no daemon process, so start does nothing.
package cn.eltelio.zqb.coreapp.daemon;

import android.content.Context;

public final class DaemonLoader {
    public static void start(Context context) {
    }
}
