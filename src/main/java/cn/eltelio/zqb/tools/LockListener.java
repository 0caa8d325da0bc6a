package cn.eltelio.zqb.tools;

import java.util.List;

import unnamed.LockTaskItem;

/** Told when the lock-screen tasks change. */
public interface LockListener {
    void onItemsChanged(List<LockTaskItem> items);
}
