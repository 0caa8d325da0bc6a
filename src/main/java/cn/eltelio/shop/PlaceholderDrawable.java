/*
 * Drawable returned in place of a product-info image that has not loaded yet. draw paints nothing
 * until setDrawable supplies the loaded drawable, after which each draw delegates to it.
 */
package cn.eltelio.shop;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class PlaceholderDrawable extends BitmapDrawable {

	public PlaceholderDrawable(ProductInfoActivity arg1) {
		super();
		this.activity = arg1;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.drawable != null) {
			this.drawable.draw(canvas);
		}
	}
	
	final ProductInfoActivity activity;
	private Drawable drawable;
}
