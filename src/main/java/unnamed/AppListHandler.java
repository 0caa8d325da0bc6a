/*
 * Receives the response to the app-update request that HourlyTask.trigger posts. The body parses
 * as an AppUpdate array through the generic argument, and every callback here is empty.
 */
package unnamed;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

final class AppListHandler extends ContextResponseHandler<AppUpdate[]> {
    final HourlyTask owner;

    AppListHandler(HourlyTask owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpFailureException t) {
    }

    /**
     * An empty override stops the base class from showing the error result and from returning to
     * the main page on code -1002.
     */
    @Override
    public void handleCommonResult(ApiResult result) {
    }

    @Override
    public void handleSuccess(Object result) {
    }
}
