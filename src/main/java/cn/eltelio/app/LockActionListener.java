/*
 * Turns slide actions into lock screen calls: action 1 runs onLeftSwipe, action 2 runs
 * onRightSwipe, and any other code does nothing.
 */
package cn.eltelio.app;

final class LockActionListener implements SlideActionListener {
    final LockScreenActivity activity;

    LockActionListener(LockScreenActivity activity2) {
        this.activity = activity2;
    }

    public final void onAction(int action) {
        switch (action) {
            case 1:
                this.activity.onLeftSwipe();
                return;
            case 2:
                this.activity.onRightSwipe();
                return;
            default:
                return;
        }
    }

}
