/*
 * Runs the same one-minute countdown as the register form. It reads the counter and the send
 * button from the verify-code dialog layout passed in, because those views are not inside the
 * register view.
 */
package cn.talrolor.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.R;

final class LayoutCountdownHandler extends Handler {
    LayoutCountdownHandler(RegisterView owner, LinearLayout layout) {
        super();
        this.owner = owner;
        this.layout = layout;
        // Each tick shows the current value and then decrements it. From 60 the handler re-posts
        // 59 times, and the tick that reaches 0 hides the counter and re-enables the dialog's send
        // button.
        secondsLeft = 60;
    }

    final RegisterView owner;
    private final LinearLayout layout;

    private int secondsLeft;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        TextView counter = (TextView) layout.findViewById(R.id.tv_counter);
        counter.setVisibility(View.VISIBLE);
        counter.setText(owner.activity.getString(R.string.countdown, new Object[]{ Integer.valueOf(secondsLeft)}));
        secondsLeft--;
        if (secondsLeft <= 0) {
            counter.setVisibility(View.INVISIBLE);
            ((Button) layout.findViewById(R.id.btn_dialog_send_code)).setEnabled(true);
        } else {
            sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
