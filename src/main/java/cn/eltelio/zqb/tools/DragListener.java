package cn.eltelio.zqb.tools;

import android.view.MotionEvent;
import android.view.View;

final class DragListener implements View.OnTouchListener {

    final FloatingTimer owner;

    int startX;

    int startY;

    int downX;

    int downY;

    DragListener(final FloatingTimer owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) event.getRawX();
                this.downY = (int) event.getRawY();
                this.startX = this.owner.layoutParams.x;
                this.startY = this.owner.layoutParams.y;
                break;

            case MotionEvent.ACTION_MOVE:

                int moveValueX = (int) event.getRawX() - this.downX;
                int moveValueY = (int) event.getRawY() - this.downY;

                this.owner.layoutParams.x = this.startX + moveValueX;
                this.owner.layoutParams.y = this.startY + moveValueY;
                try {
                    this.owner.windowManager.updateViewLayout(this.owner.root, this.owner.layoutParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            default:
                break;
        }
        return true;
    }
}
