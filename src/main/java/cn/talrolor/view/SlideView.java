/*
 * Custom view that draws a slide bar through a SlideBarRenderer and turns a drag into one of two
 * actions. The renderer is made lazily on the first onDraw, once width and height are known, and
 * is then given the two money counts; until then touches fall through to View. A press on the
 * renderer's hit area starts a drag and moves follow the finger. On release the listener gets 1 at
 * the left end or 2 at the right end; anywhere else the bar is reset.
 */
package cn.talrolor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xd.sdk.utils.L;

@SuppressLint("ClickableViewAccessibility")
public class SlideView extends View {

	private Context context;
	/**
	 * Kept so that a renderer created later still receives counts that were set before it existed.
	 */
	private int leftMoney;
	private int rightMoney;
	private cn.eltelio.app.SlideActionListener callback;
	SlideBarRenderer renderer;
	
	public SlideView(Context context) {
		super(context);
		renderer = null;
		callback = null;
		leftMoney = 0;
		rightMoney = 0;
		this.context = context;
	}
	
	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		renderer = null;
		callback = null;
		leftMoney = 0;
		rightMoney = 0;
		this.context = context;
	}
	
	public final void setMoney(int leftMoney, int rightMoney) {
		this.leftMoney = leftMoney;
		this.rightMoney = rightMoney;
		// Before the first draw the renderer is null, and onDraw applies the saved values then.
		if (renderer != null) {
			renderer.setCounts(leftMoney, rightMoney);
		}
		L.d("setMoney " + leftMoney + " " + rightMoney);
	}
	
	/**
	 * 设置发起的请求回调
	 * @param callback
	 */
	public final void setCallback(cn.eltelio.app.SlideActionListener callback) {
		this.callback = callback;
	}
	
	/**
	 * 渲染入口，第一次调用时取得可用宽高
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (renderer == null) {
			renderer = new SlideBarRenderer();
			// By draw time the view has been laid out, so getWidth and getHeight hold real sizes.
			renderer.onSizeChanged(getWidth(), getHeight());
			renderer.setCounts(leftMoney, rightMoney);
			renderer.loadBitmaps(context);
		}
		renderer.draw(canvas);
	}
	
	/**
	 * 在宽高变化时使用
	 * @param w
	 * @param h
	 * @param oldw
	 * @param oldh
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (renderer != null) {
			// Sizes reported before the renderer exists are skipped; onDraw reads the current size
			// itself.
			renderer.onSizeChanged(w, h);
			invalidate();
		}
	}
	
	/**
	 * 计费点动作，左边、右边且抬起后触发，滑动未到达时复位
	 * @param event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (renderer == null) {
			return super.onTouchEvent(event);
		}
		boolean isTouching = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
            Point point = new Point((int) event.getX(), (int) event.getY());
            // A press outside the hit area returns false unless the renderer is still active, and
            // then no further events of that gesture arrive.
            isTouching = renderer.isTouching(point);
            if (isTouching) {
                renderer.setActive(true);
                renderer.dragTo((int) event.getX(), (int) event.getY());
                invalidate();
            }
            break;

        case MotionEvent.ACTION_UP:
            // At either end the listener fires and the renderer is left active and not reset;
            // anywhere else it is deactivated and snapped back.
            if (renderer.isActive()) {
                if (renderer.isAtLeft()) {
                	if (callback != null) {
                		callback.onAction(1);
                	}
                } else if (renderer.isAtRight()) {
                	if (callback != null) {
                		callback.onAction(2);
                	}
                } else {
                    try {
                    	renderer.setActive(false);
                    	renderer.reset();
                    } catch (Exception e) {
                    	e.printStackTrace();
                    	// A failed reset reports the event as unhandled.
                    	return false;
                    }
                }
                isTouching = false;
                invalidate();
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if (renderer.isActive()) {
                renderer.dragTo((int) event.getX(), (int) event.getY());
                invalidate();
            }
            break;
		}
		// Returns true through the whole drag so MOVE and UP events keep arriving.
		return isTouching || renderer.isActive();
	}

}
