package cn.eltelio.zqb.tools;

import java.util.ArrayList;
import java.util.List;

import kf156.application.MyApplication;

import unnamed.ApiClient;
import unnamed.LockTaskItem;

/** The lock-screen tasks, as the server last gave them (Swiping). */
public class LockManager {

    private static LockManager instance;

    private final List<LockTaskItem> items = new ArrayList<LockTaskItem>();

    /** The order the server asked for, sent back with the next request. */
    int sortOrder;

    public static synchronized LockManager getInstance() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    public List<LockTaskItem> getItems() {
        return items;
    }

    public void loadFromServer() {
        ApiClient.postSwiping(sortOrder, new LockTasksCallback(this, MyApplication.getContext()));
    }
}
