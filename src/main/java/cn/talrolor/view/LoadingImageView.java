/*
 * An image view that draws a loading caption at its centre until a bitmap is set, with its size
 * capped relative to the screen width.
 */
package cn.talrolor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xd.sdk.utils.ScreenScal;

public final class LoadingImageView extends ImageView {
	// 变量定义
	private boolean loaded;
	private Paint loadingPaint = new Paint();
	
	// 获取半屏幕尺寸
	public static int getHalfScreenWidth() {
		// Integer halving of ScreenScal.SCREEN_WIDTH; for example, a width of 1080 gives 540.
		return ScreenScal.SCREEN_WIDTH / 2;
	}
	
	// 获取四分之三屏幕尺寸
	public static int getThreeQuarterScreenWidth() {
		// Multiplying before dividing keeps precision: a width of 1082 gives 3246 / 4 = 811,
		// whereas dividing first would give 810.
		return ScreenScal.SCREEN_WIDTH * 3 / 4;
	}

    // 构造函数
	public LoadingImageView(Context context) {
		super(context);
		
		// 获取最大宽度
		int iWidth = getHalfScreenWidth();
		int iHeight = getThreeQuarterScreenWidth();
		// The caps are half the screen width across and three quarters of it down; they take
		// effect only because adjustViewBounds is turned on below.
		this.setMaxWidth(iWidth);
		this.setMaxHeight(iHeight);
		this.setAdjustViewBounds(true);
		
		// 设置间距
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = ScreenScal.dip2px(3.0F);
		params.rightMargin = ScreenScal.dip2px(3.0F);
		this.setLayoutParams(params);
	}

	// 绘制内容
	@Override
	protected final void onDraw(Canvas canvas) {		
		// 绘制([加载中...])
		if (!loaded) {
			// The loaded flag is set only by setImageBitmap, so the caption keeps being drawn
			// until a bitmap arrives through that method.
			loadingPaint.setColor(Color.BLACK);
			loadingPaint.setTextAlign(Align.CENTER);
			loadingPaint.setTextSize(18);
			// The x and y values are half the view's width and height; y is the text baseline, so
			// the caption sits slightly above centre.
			canvas.drawText("加载中...", (this.getRight() - this.getLeft()) / 2,
					(this.getBottom() - this.getTop()) / 2, loadingPaint);
		}
		
		// 调用基类的内容
		super.onDraw(canvas);
	}

	// 设置图片
	@Override
	public final void setImageBitmap(Bitmap bm) {
		loaded = true;
		super.setImageBitmap(bm);
	}
}
