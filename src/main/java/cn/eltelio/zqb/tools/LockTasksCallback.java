package cn.eltelio.zqb.tools;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import java.util.Arrays;

import unnamed.ContextResponseHandler;
import unnamed.TaskBundle;

/** Keeps the lock-screen tasks of a Swiping reply in the LockManager. */
final class LockTasksCallback extends ContextResponseHandler<TaskBundle> {
    private final LockManager owner;

    LockTasksCallback(LockManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void handleSuccess(Object result) {
        TaskBundle bundle = (TaskBundle) result;
        owner.sortOrder = bundle.sortOrder;
        owner.getItems().clear();
        if (bundle.tasks != null) {
            owner.getItems().addAll(Arrays.asList(bundle.tasks));
        }
        owner.itemsChanged();
    }

    @Override
    public void onFailure(HttpFailureException t) {
    }
}
