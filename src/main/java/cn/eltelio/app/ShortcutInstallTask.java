/*
 * Background thread that runs MainActivity startup work in order: load installed apps, then, on
 * first launch only, broadcast a launcher request for a home-screen shortcut to SplashActivity,
 * then sync installed apps and load user tasks. Because the steps run one after another on this
 * thread, the sync always follows the load.
 */
package cn.eltelio.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.eltelio.zqb.tools.RequestParams2;

final class ShortcutInstallTask extends Thread
{

    ShortcutInstallTask(MainActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void run()
    {
        activity.loadInstalledApps();
        if(RequestParams2.isFirstLaunch())
        {
            Context activity1 = activity;
            String s = activity.getString(R.string.app_name);
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // duplicate=false asks the launcher not to create a second shortcut with the same
            // name. The name comes from the app_name string resource, and the icon is the launcher
            // drawable.
            intent.putExtra("duplicate", false);
            intent.putExtra("android.intent.extra.shortcut.NAME", s);
            intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(activity1, R.drawable.ic_launcher));
            Intent intent1 = new Intent(Intent.ACTION_MAIN);
            intent1.addCategory(Intent.CATEGORY_LAUNCHER);
            // The shortcut's launch intent uses ACTION_MAIN with the LAUNCHER category and names
            // SplashActivity explicitly in this app's package.
            intent1.setComponent(new ComponentName(activity1.getPackageName(), SplashActivity.class.getName()));
            intent.putExtra("android.intent.extra.shortcut.INTENT", intent1);
            activity1.sendBroadcast(intent);
        }
        activity.syncInstalledApps();
        activity.loadUserTasks();
    }

    final MainActivity activity;
}
