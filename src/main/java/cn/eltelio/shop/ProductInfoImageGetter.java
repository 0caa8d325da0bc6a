/*
 * Supplies drawables for images inside HTML product text. An image that ImageManager already holds
 * is wrapped and sized at once. Otherwise a PlaceholderDrawable is returned, and a
 * ProductInfoImageLoadTask is started to fill it later.
 */
package cn.eltelio.shop;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

final class ProductInfoImageGetter implements Html.ImageGetter {
	@Override
	public Drawable getDrawable(String arg0) {
		L.w("url=" + arg0);

		PlaceholderDrawable phd;
		BitmapDrawable dr;
		if (ImageManager.getInstance().isLoaded(arg0)) {
			dr = new BitmapDrawable(this.activity.getResources(), ImageManager
					.getInstance().getImage(arg0));

			int width = ScreenScal.getScreenWidth()
					- ScreenScal.dip2px(10.0F) * 2;
			// Width is the screen minus a 10dp margin on each side, and height keeps the aspect
			// ratio. For example, with a 1080px screen, 10dp as 30px and a 500x250 image, width is
			// 1020 and height is 510.
			int height = width * dr.getIntrinsicHeight()
					/ dr.getIntrinsicWidth();
			L.w("res w=" + width + " h=" + height);
			// A zero size skips setBounds, leaving the drawable's default bounds.
			if (width != 0 && height != 0) {
				dr.setBounds(0, 0, width, height);
			}
		} else {
			phd = new PlaceholderDrawable(this.activity);
			dr = phd;
			ImageManager.getInstance().loadImage(
					new ProductInfoImageLoadTask(this, arg0, phd));
		}

		return dr;
	}

	final ProductInfoActivity activity;

	ProductInfoImageGetter(ProductInfoActivity activity) {
		this.activity = activity;
	}
}
