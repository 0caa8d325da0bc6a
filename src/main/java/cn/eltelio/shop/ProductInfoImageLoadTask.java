/*
 * Completes a PlaceholderDrawable once its image loads. The bitmap is wrapped and sized as in
 * ProductInfoImageGetter, then handed to the placeholder, and the info text is set again so the
 * TextView lays out with the new bounds.
 */
package cn.eltelio.shop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.xd.sdk.images.ImageLoadTask;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

final class ProductInfoImageLoadTask extends ImageLoadTask {
	@Override
	public void onLoaded(Bitmap bitmap) {
		L.w("onLoaded");

		BitmapDrawable dr = new BitmapDrawable(
				this.imageGetter.activity.getResources(), bitmap);
		int width = ScreenScal.getScreenWidth() - ScreenScal.dip2px(10.0F) * 2;
		int height = width * dr.getIntrinsicHeight() / dr.getIntrinsicWidth();
		L.w("res w=" + width + " h=" + height);
		if (width != 0 && height != 0) {
			dr.setBounds(0, 0, width, height);
			// The placeholder gets the same bounds so the space reserved in the text matches the
			// image; with a zero size both keep their earlier bounds.
			this.placeholder.setBounds(0, 0, width, height);
		}
		this.placeholder.setDrawable(dr);
		// 重新设置文本以刷新图片
		this.imageGetter.activity.infoView
				.setText(this.imageGetter.activity.infoView.getText());
	}

	final ProductInfoImageGetter imageGetter;
	private final PlaceholderDrawable placeholder;

	ProductInfoImageLoadTask(ProductInfoImageGetter imageGetter,
			String url, PlaceholderDrawable placeholder) {
		super(url);
		this.imageGetter = imageGetter;
		this.placeholder = placeholder;
	}
}
