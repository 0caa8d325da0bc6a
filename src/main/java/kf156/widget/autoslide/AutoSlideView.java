package kf156.widget.autoslide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.xd.sdk.images.ImageManager;

import java.util.ArrayList;

/**
 * Slides of images from URLs that turn by themselves every few seconds. Its height follows the
 * width in the proportion of setImageSize; a slide shows the default image until its own loads.
 */
public class AutoSlideView extends ViewFlipper {
	private static final int SLIDE_MILLIS = 4000;

	private int imageWidth;
	private int imageHeight;
	private int defaultImage;
	private AdapterView.OnItemClickListener itemClickListener;

	public AutoSlideView(Context context) {
		this(context, null);
	}

	public AutoSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(SLIDE_MILLIS);
		setAutoStart(true);
	}

	public void setImageSize(int width, int height) {
		imageWidth = width;
		imageHeight = height;
		requestLayout();
	}

	/** Shown by every slide whose image has not loaded. */
	public void setDefaultImage(int drawableRes) {
		defaultImage = drawableRes;
		for (int i = 0; i < getChildCount(); i++) {
			ImageView slide = (ImageView) getChildAt(i);
			if (slide.getDrawable() == null) {
				slide.setImageResource(drawableRes);
			}
		}
	}

	public void setImageUrls(ArrayList<String> urls) {
		setImages(urls, null);
	}

	/** One slide per URL; a tap on a slide reports its position to the listener. */
	public void setImages(ArrayList<String> urls, AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
		stopFlipping();
		removeAllViews();
		for (int i = 0; i < urls.size(); i++) {
			ImageView slide = new ImageView(getContext());
			slide.setScaleType(ImageView.ScaleType.FIT_XY);
			if (defaultImage != 0) {
				slide.setImageResource(defaultImage);
			}
			slide.setOnClickListener(new SlideClickListener(this, i));
			addView(slide);
			ImageManager.getInstance().loadImage(urls.get(i), slide);
		}
		if (urls.size() > 1) {
			startFlipping();
		}
	}

	void onSlideClick(ImageView slide, int position) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(null, slide, position, position);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (imageWidth > 0 && imageHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			int height = MeasureSpec.getSize(widthMeasureSpec) * imageHeight / imageWidth;
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
