/*
 * Frees image memory held by views. Each overload unwraps one level (View, then ImageView,
 * Drawable, BitmapDrawable, Bitmap) and passes it on, checking for null at every step.
 */
package com.xd.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ClearUtils {
	/**
	 * 防止内存泄露，回收资源
	 * @param view
	 */
	public static void finalize(View view) {
		if (view != null) {
			view.destroyDrawingCache();
			if(view instanceof ImageView) {
				recycle((ImageView)view);
			}
		}
	}
	
	public static void recycle(ImageView imageView) {
		if(imageView!=null) {
			recycle(imageView.getDrawable());
			// Clears the image and background after the bitmap is recycled, so the view no longer
			// refers to the recycled bitmap.
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
		}
	}
	
	public static void recycle(Drawable draw) {
		// 只有BitmapDrawable持有可回收的Bitmap
		if(draw instanceof BitmapDrawable) {
			recycle((BitmapDrawable)draw);
		}
	}
	
	public static void recycle(BitmapDrawable bmp) {
		if(bmp!=null) {
			recycle(bmp.getBitmap());
		}
	}
	
	public static void recycle(Bitmap bmp) {
		if(bmp!=null) {
			if (!bmp.isRecycled())
				bmp.recycle();
		}
	}
}
