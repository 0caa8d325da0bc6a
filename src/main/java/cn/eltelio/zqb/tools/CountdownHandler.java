package cn.eltelio.zqb.tools;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CountdownHandler extends Handler {

    final FloatingTimer owner;

    CountdownHandler(final FloatingTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (this.owner.seconds > 0) {
                    this.owner.countdownText.setText("" + this.owner.seconds--);
                    this.owner.handler.sendEmptyMessageDelayed(0, 1000L);
                } else {
                    this.owner.countdownText.setText("\u5b8c\u6210");
                    this.owner.hide();
                }
                break;

            case 1:
                this.owner.messageText.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
