/*
 * Circular progress view that draws a filled circle of the styled radius. Once progress is above
 * zero, it also draws a clockwise arc from the top around the circle and a centred "n%" label.
 * Radius, ring width and both colors come from styled attributes read once in the constructor. The
 * sizes derived from them, namely arc radius, text size and text height, are fixed there too.
 */
package widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.eltelio.shop.R;

public class TasksCompletedView extends View {

	// 画实心圆的画笔
	private Paint fillPaint;
	// 画外圆的画笔
	private Paint strokePaint;
	// 画进度文字的画笔
	private Paint textPaint;
	// 实心圆的颜色
	private int fillColor;
	// 圆圈的颜色
	private int strokeColor;
	// 半径
	private float radius;
	// 圆环的宽度
	private float strokeWidth;
	// 圆心x坐标
	private int centerX;
	// 圆心y坐标
	private int centerY;
	// 圆环的半径
	private float arcRadius;
	// 总进度
	private int maxProgress = 100;
	// 当前进度
	private int progress;
	// 进度文字的宽度
	private float textWidth;
	// 进度文字的高度
	private float textHeight;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.TasksCompletedView, 0, 0);
		// Attributes are read by index 0 to 3 of the TasksCompletedView styleable, so these
		// indices must follow the declared attribute order. The defaults 80 and 10 are in pixels,
		// and both colors default to opaque white.
		radius = typedArray.getDimension(0, 80);
		strokeWidth = typedArray.getDimension(1, 10);
		fillColor = typedArray.getColor(2, 0xFFFFFFFF);
		strokeColor = typedArray.getColor(3, 0xFFFFFFFF);
		typedArray.recycle();
		
		// The ring's centre line runs half a stroke outside the circle, so the ring sits just
		// outside the fill. Radius 80 and width 10 give arc radius 85, with the stroke spanning 80
		// to 90.
		arcRadius = radius + strokeWidth / 2;
		
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Paint.Style.FILL);
		
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(strokeColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
		// Text size scales with the circle: radius 80 gives 40 px text.
		textPaint.setTextSize(radius / 2);
		
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics(); 
		// Full ascent-to-descent height, rounded up; onDraw adds a quarter of it to push the
		// baseline down near the vertical centre.
		textHeight = (int)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The centre is recomputed on every draw, so it follows size changes.
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;

		canvas.drawCircle(centerX, centerY, radius, fillPaint);
		
		if(progress > 0){
			RectF rectF = new RectF();
			rectF.left = centerX - arcRadius;
			rectF.top = centerY - arcRadius;
			// These work out to centerX + arcRadius and centerY + arcRadius, a square around the
			// ring's centre line.
			rectF.right = (centerX - arcRadius) + 2 * arcRadius;
			rectF.bottom = (centerY - arcRadius) + 2 * arcRadius;
			// -90 starts the arc at the top, and the sweep is progress's share of 360 degrees; for
			// example, progress 25 of 100 sweeps 90 degrees.
			canvas.drawArc(rectF, -90, 360 * (((float)progress) / maxProgress), false, strokePaint);
			
			String text = progress + "%";
			textWidth = textPaint.measureText(text, 0, text.length());
			canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
		}
	}

}
