/*
 * Sorts UserBrief entries by taskCount, largest first.
 */
package cn.eltelio.app;

import java.util.Comparator;

import unnamed.UserBrief;

final class ComparatorByCount implements Comparator {
    final BonusItemAdapter sorter;

    ComparatorByCount(BonusItemAdapter bonusItemAdapter) {
        this.sorter = bonusItemAdapter;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        UserBrief a = (UserBrief) o1;
        UserBrief b = (UserBrief) o2;
        if (a.taskCount == b.taskCount) {
            return 0;
        }
        // Subtracting a from b puts larger counts first: with a=3 and b=7 the result is 4, so b
        // sorts before a.
        return b.taskCount - a.taskCount;
    }
}
