/*
 * ProgressBar that draws its progress as a centred percentage string over the bar. setProgress
 * computes the text before passing the value on, and onDraw centres the text using its measured
 * bounds.
 */
package widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgress extends ProgressBar {
	/** 画笔 */
	Paint paint;
	/** 文字显示内容 */
	String text;

	public MyProgress(Context context) {
		super(context);
		initPaint();
	}

	public MyProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/** 初始化画笔 */
	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.BLUE);
		// Text size 30 is in pixels and is not scaled for screen density.
		paint.setTextSize(30);
		paint.setFakeBoldText(true);
		paint.setAntiAlias(true);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		// Subtracting the bounds' centre also corrects for the baseline: the text rect's centerY
		// is negative, so y lands below the view centre and the glyphs end up centred.
		int x = (getWidth() / 2) - rect.centerX();
		int y = (getHeight() / 2) - rect.centerY();
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		// Computed in double so that 100 * progress cannot overflow int. For example, progress 37
		// of max 120 gives 30.83, truncated to 30, so the text is "30%".
		int currentProgress = (int) (100d * progress / getMax());
		text = String.valueOf(currentProgress) + "%";
		super.setProgress(progress);
	}

}
