/*
 * Drives the resend countdown for the verification-code button after SendCodeCallback disables it,
 * by sending itself a message once a second.
 */
package cn.talrolor.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.R;

final class CountdownHandler extends Handler {
    final SendCodeCallback owner;

    private final LinearLayout layout;

    int secondsLeft = 60;

    CountdownHandler(SendCodeCallback callback, LinearLayout container) {
        owner = callback;
        layout = container;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        TextView view = (TextView) layout.findViewById(R.id.tv_wait);
        view.setVisibility(View.VISIBLE);
        // The text is set before the decrement, so the first message writes 60. The message that
        // writes 1 brings secondsLeft to 0, which hides the label and re-enables the button at
        // once, with no further message queued.
        view.setText(owner.owner.mainActivity.getString(R.string.wait_to_send, new Object[] { secondsLeft }));
        secondsLeft--;
        if (secondsLeft <= 0) {
            view.setVisibility(View.INVISIBLE);
            ((Button) layout.findViewById(R.id.forget_checkBtn)).setEnabled(true);
        } else {
            sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
