/*
 * Base for scheduled jobs: subclasses report through getRemainingTime how long to wait and do the
 * work in trigger. The last run time is kept in the private "zqb" preferences file under the
 * subclass's simple name, and saveTime writes it.
 */
package unnamed;

import android.content.Context;

import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.PreferenceUitl;

public abstract class CooldownTask {
    private Context context;
    PreferenceUitl prefs;
    public String prefKey;

    public CooldownTask(Context context) {
        this(context, "zqb");
    }

    private CooldownTask(Context context, String fileName) {
        prefs = new PreferenceUitl(context, fileName, Context.MODE_PRIVATE);
        this.context = context;
        // Keying by simple class name gives each subclass its own timestamp.
        prefKey = this.getClass().getSimpleName();
    }

    public final void saveTime() {
        prefs.putLong(prefKey, System.currentTimeMillis());
    }

    public long getLastTime() {
        // Returns 0 when the time was never saved, so the first check sees a long-elapsed
        // interval.
        return prefs.getLong(prefKey, 0);
    }

    public void onReset() {
    }

    public abstract long getRemainingTime();
    public abstract void trigger();

    public boolean isOnline() {
        return DeviceUtils.isNetworkAvailable();
    }

    public final Context getContext() {
        return context;
    }
}
