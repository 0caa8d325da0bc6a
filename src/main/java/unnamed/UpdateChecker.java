package unnamed;

import android.content.Context;

/** Asks the server for the newest app version once a day; the user page offers it from there. */
public final class UpdateChecker extends CooldownTask {

    public UpdateChecker(Context context) {
        super(context);
    }

    @Override
    public long getRemainingTime() {
        long passed = System.currentTimeMillis() - getLastTime();
        return passed > 86400000L ? 0 : 86400000L - passed;
    }

    @Override
    public void trigger() {
        ApiClient.postUp(new UpdateCheckCallback(this, getContext()));
        saveTime();
    }
}
