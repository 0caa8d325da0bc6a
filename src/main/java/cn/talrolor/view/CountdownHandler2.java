/*
 * Runs the one-minute countdown beside the register form's send-code button. It re-posts itself
 * every second and re-enables the button when the count runs out.
 */
package cn.talrolor.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.eltelio.app.R;

final class CountdownHandler2 extends Handler {
    CountdownHandler2(RegisterView view) {
        super();
        owner = view;
        secondsLeft = 60;
    }

    private final RegisterView owner;

    /**
     * Starts at 60. The tick that shows 1 drops the count to 0, which hides the counter and
     * re-enables the button, so 60 ticks span about 59 seconds after the first.
     */
    private int secondsLeft;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        TextView counter = (TextView) owner.registerView.findViewById(R.id.tv_counter);
        counter.setVisibility(View.VISIBLE);
        counter.setText(this.owner.activity.getString(R.string.countdown, new Object[]{ Integer.valueOf
                (secondsLeft)}));
        secondsLeft--;
        if (secondsLeft <= 0) {
            counter.setVisibility(View.INVISIBLE);
            ((Button) owner.registerView.findViewById(R.id.btn_send_code)).setEnabled(true);
        } else {
            // Message code 0 matches the removeMessages(0) calls in SmsCallback, which stop the
            // countdown early.
            sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
