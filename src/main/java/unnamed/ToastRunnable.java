/*
 * Runnable that ApiResult.showMessage posts with runOnUiThread, so UIUtils.showToast runs on the
 * UI thread with the stored message.
 */
package unnamed;

import com.xd.sdk.utils.UIUtils;

final class ToastRunnable implements Runnable {
    private final String message;

    ToastRunnable(final ApiResult result, final String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        UIUtils.showToast(message);
    }
}
