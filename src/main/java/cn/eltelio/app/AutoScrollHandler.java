/*
 * A handler that moves the lock screen's ViewPager forward one page for each message it receives,
 * then posts message 0 again five seconds later, so one message keeps the pages turning.
 */
package cn.eltelio.app;

import android.os.Handler;
import android.os.Message;

import com.xd.sdk.utils.L;

final class AutoScrollHandler extends Handler {
    final LockScreenActivity activity;

    AutoScrollHandler(LockScreenActivity lockscreenactivity) {
        super();
        this.activity = lockscreenactivity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.activity.viewPager != null) {
            this.activity.viewPager.setCurrentItem(this.activity.viewPager.getCurrentItem() + 1);
            L.w("自动滑动");
        }
        // This is posted even when viewPager is null, so the five-second loop goes on until
        // something removes the pending message from the activity's handler.
        this.activity.handler.sendEmptyMessageDelayed(0, 5000);
    }
}
