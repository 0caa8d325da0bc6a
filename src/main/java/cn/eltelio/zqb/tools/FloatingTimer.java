package cn.eltelio.zqb.tools;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.R;

public final class FloatingTimer {

    LinearLayout root;

    private Context context;

    private LayoutInflater inflater;

    static WindowManager windowManager;

    int seconds;

    static WindowManager.LayoutParams layoutParams;

    TextView countdownText;

    private boolean shown = false;

    TextView messageText;

    private boolean pending = false;

    Handler handler = new CountdownHandler(this);

    public FloatingTimer(final Context context, final int countdownSeconds, final String message) {

        this.context = context;
        this.seconds = countdownSeconds;

        this.inflater = LayoutInflater.from(context);
        // floating timer layout
        this.root = (LinearLayout) this.inflater.inflate(R.layout.float_layout, null);
        this.countdownText = this.root.findViewById(R.id.countdown_text);
        this.messageText = this.root.findViewById(R.id.message_text);

        if (!TextUtils.isEmpty(message)) {
            this.messageText.setVisibility(View.VISIBLE);
            this.messageText.setText(message);
        }

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 30;

        this.root.setOnTouchListener(new DragListener(this));

    }

    public final void show() {
        if (!this.shown) {
            this.shown = true;
            windowManager.addView(this.root, layoutParams);
            if (this.seconds > 0) {
                this.handler.sendEmptyMessage(0);
            }
            this.handler.sendEmptyMessageDelayed(1, 20000L);
        }
    }

    public final void hide() {
        if (this.shown) {
            this.handler.removeCallbacksAndMessages(null);
            windowManager.removeView(this.root);
            this.shown = false;
        }
    }
}
