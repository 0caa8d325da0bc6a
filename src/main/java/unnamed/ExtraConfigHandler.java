/*
 * Extends applyConfig so that, after the base fields are applied, a non-negative dialogBehavior is
 * also copied into MyApplication.tools.versionUpdated.
 */
package unnamed;

import android.content.Context;

import kf156.application.MyApplication;

public abstract class ExtraConfigHandler extends ConfigHandler {

    public ExtraConfigHandler(Context context) {
        super(context);
    }

    @Override
    public void applyConfig(ApiResult result) {
        super.applyConfig(result);
        if (result.dialogBehavior >= 0) {
            MyApplication.tools.versionUpdated = result.dialogBehavior;
        }
    }
}
