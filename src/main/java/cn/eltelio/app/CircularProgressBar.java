/*
 * Draws a ring whose clockwise arc from the top shows progress against a maximum, with a text
 * label centred inside. onMeasure sets the radius, arc bounds and centre, and onSizeChanged sets
 * the text baseline. onDraw then translates the canvas to that centre and draws relative to it, so
 * measurement has to happen before drawing. Setters change the progress, the label and a numeric
 * status that picks a label, and only the progress pair survives a save and restore of instance
 * state.
 */
package cn.eltelio.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Circular progress bar with a text label in the centre.
 */
public class CircularProgressBar extends View {

	/**
	 * Starts at -2, so a first setStatus call with any other code takes effect and redraws.
	 */
	private int status = -2;
	private String label = "下载";
	private float textX, textY;
	private float centerX, centerY;
	private float radius, indicatorX, indicatorY;
	/**
	 * Cleared at the end of the constructor; from then on, setProgress and setLabel redraw on
	 * every call.
	 */
	private boolean ready = true;
	private final int gravity;

	private Paint trackPaint = new Paint();
	private final Paint textPaint;
	private final Paint progressPaint;
	private final RectF arcBounds = new RectF();
	private long progress = 0L;
	private long maxProgress = 10L;

	// Default values
	private Paint fillPaint = new Paint();
	private int offsetX = 0, offsetY = 0;
	private boolean finished = false;
	private int progressColor = 0xFFCC6600;
	private int textColor = 0xFF000000;
	private int trackColor = 0xFFC6C8CA;
	private int strokeWidth = 5;
	/**
	 * Field initializers run after the View super constructor, so getContext() is already
	 * available here. The value is 11 scaled pixels in pixels, e.g. 33 px at a scaled density of
	 * 3.
	 */
	private float textSize = getContext().getResources().getDisplayMetrics().scaledDensity * 11.0F;

	public CircularProgressBar(Context context) {
		this(context, null);
	}

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		gravity = Gravity.CENTER;
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setColor(trackColor);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		textPaint.setFakeBoldText(true);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(progressColor);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setStrokeWidth(strokeWidth);

		ready = false;
	}

	@SuppressWarnings("unused")
	public final long getMaxProgress() {
		return maxProgress;
	}

	/**
	 * Codes 1, 3 and 4 keep whatever label is current, and codes 2, 5, 6 and 8 set their own
	 * label. Every other code, 0 and 7 included, resets the default label.
	 */
	public final void setStatus(int status) {
		if (this.status != status) {
			this.status = status;
			switch (this.status) {
			case 1:
			case 3:
			case 4:
				break;
			case 2:
				this.label = "安装";
				break;
			case 5:
				this.label = "等待";
				break;
			case 6:
				this.label = "暂停";
				break;
			case 8:
				this.label = "启动";
				break;
			default:
				this.label = "下载";
			}
			invalidate();
		}
	}

	/**
	 * The finished flag is recomputed only here, so after setMaxProgress it keeps its old value
	 * until the next call. Progress equal to or above the maximum counts as finished.
	 */
	public final void setProgress(long i) {
		this.progress = i;
		if (progress >= maxProgress) {
			finished = true;
		} else finished = false;
		if (!ready)
			invalidate();
	}

	public final void setLabel(String i) {
		label = i;
		if (!ready)
			invalidate();
	}

	public final void setMaxProgress(long i) {
		this.maxProgress = i;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.translate(centerX, centerY);

		// Fraction of a full turn, e.g. progress 3 with maximum 10 gives 108 degrees.
		float angle = 360 * ((progress * 1.0f) / maxProgress);

		if (!finished) {// Do not draw arc/space if finished
			// Angle -90 is the top of the circle. In the example, the negative sweep of 252
			// degrees runs counter-clockwise and paints the unfilled track.
			canvas.drawArc(arcBounds, -90, (-(360 - angle)),// Draw arc of space
				false, trackPaint);
		}

		// When finished, a full circle is drawn, so progress above the maximum never sweeps past
		// 360.
		canvas.drawArc(arcBounds, -90, (finished ? 360.0f : angle), false,
			progressPaint);

		// The origin is the centre, so starting at minus half the text width centres the label
		// horizontally.
		textX = -(textPaint.measureText(label) / 2);
		canvas.drawText(label, textX, textY, textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getDefaultSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Only the width is clamped to the smaller side; the height is kept. For example, 200 wide
		// by 300 tall gives size 200, measured 200 by 300, and radius 200/2 - 2*5 = 90, which
		// keeps the stroke inside the square.
		int size = Math.min(width, height);
		setMeasuredDimension(size, height);

		float halfOfSmallWidth = size * 0.5f;
		radius = halfOfSmallWidth - strokeWidth * 2;
		float left = -radius;
		float top = -radius;
		float right = radius;
		float bottom = radius;
		arcBounds.set(left, top, right, bottom);

		double startAt = 0;

		indicatorX = (float) (radius * Math.cos(startAt));
		indicatorY = (float) (radius * Math.sin(startAt));

		// The space left beside the square is split by gravity. In the 200 by 300 case, deltaY is
		// 100, centred gravity gives offsetY 50, and the centre lands at (100, 150).
		int deltaX = getMeasuredWidth() - size;
		int deltaY = height - size;

		int gravity = this.gravity;
		// From API 17, START and END gravity are resolved to LEFT or RIGHT for the layout
		// direction before the masks are tested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) gravity = Gravity.getAbsoluteGravity(this.gravity, getLayoutDirection());

		switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.LEFT:
				offsetX = 0;
				break;
			case Gravity.RIGHT:
				offsetX = deltaX;
				break;
			case Gravity.CENTER_HORIZONTAL:
			default:
				offsetX = deltaX / 2;
				break;
		}
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.TOP:
				offsetY = 0;
				break;
			case Gravity.BOTTOM:
				offsetY = deltaY;
				break;
			case Gravity.CENTER_VERTICAL:
			default:
				offsetY = deltaY / 2;
				break;
		}

		this.centerX = offsetX + halfOfSmallWidth;
		this.centerY = offsetY + halfOfSmallWidth;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// The maximum is restored first so that setProgress judges the finished flag against
			// the saved maximum.
			this.maxProgress = bundle.getLong("max_progress");
			setProgress(bundle.getLong("progress"));
			super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Bundle bundle = new Bundle();
		bundle.putParcelable("saved_state", super.onSaveInstanceState());
		bundle.putLong("max_progress", this.maxProgress);
		bundle.putLong("progress", this.progress);
		return bundle;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Paint.FontMetrics textMetrics = textPaint.getFontMetrics();
		// Negating the sum of top and bottom and halving it places the baseline so the text is
		// centred vertically on the origin. This runs only on size changes, so textY is 0 before
		// the first one.
		textY = (-textMetrics.top - textMetrics.bottom) / 2;
	}
}
