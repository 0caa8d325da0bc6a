package cn.eltelio.zqb.tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kf156.application.MyApplication;

import unnamed.ApiClient;
import unnamed.LockTaskItem;

/**
 * The lock-screen tasks, as the server last gave them (Swiping), where the next lock screen starts
 * in them, and the lock screen that listens to their changes.
 */
public class LockManager {

    private static LockManager instance;

    private final List<LockTaskItem> items = new ArrayList<LockTaskItem>();

    /** The order the server asked for, sent back with the next request. */
    int sortOrder;

    /** The list offset of the lock screen's first page. */
    private int index;

    private LockListener listener;

    /** Set once a task that the lock screen opened is synced: the next screen-off shows no lock. */
    private boolean clickSuppressed;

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void advanceIndex() {
        index++;
    }

    /**
     * The pager counts on without end, so positions wrap around the list; null when it is empty.
     * An item handed out for display counts as displayed.
     */
    public LockTaskItem getItemAt(int position) {
        if (items.isEmpty()) {
            return null;
        }
        LockTaskItem item = items.get((position % items.size() + items.size()) % items.size());
        item.markShown();
        return item;
    }

    /** A swipe on the item pays only while it is open and inside its hours. */
    public boolean canShow(LockTaskItem item) {
        return item != null && item.canShow();
    }

    public void setListener(LockListener listener) {
        this.listener = listener;
    }

    /** The server took the item's swipe: it pays no more. */
    public void markDisposed(LockTaskItem item) {
        item.setClosed(true);
    }

    public void suppressClick() {
        clickSuppressed = true;
    }

    /** False once after suppressClick: the user is busy with the task the lock screen opened. */
    public boolean shouldLock() {
        boolean lock = !clickSuppressed;
        clickSuppressed = false;
        return lock;
    }

    public void removeItem(LockTaskItem item) {
        removeById(item.id);
    }

    public void removeById(long id) {
        for (Iterator<LockTaskItem> it = items.iterator(); it.hasNext();) {
            if (it.next().id == id) {
                it.remove();
            }
        }
        itemsChanged();
    }

    void itemsChanged() {
        if (listener != null) {
            listener.onItemsChanged(items);
        }
    }
}
