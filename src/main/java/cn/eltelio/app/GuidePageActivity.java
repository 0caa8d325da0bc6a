/*
 * Shows a swipeable series of full-screen images, either a first-run guide or, when the helpGuide
 * extra is set, a help guide. onCreate picks the image set and builds one page per image, adding a
 * confirm button on the last, then hands the pages to a ViewPager. Every touch passes through a
 * gesture detector first. In the first-run guide, a leftward fling on the last page finishes with
 * RESULT_OK and Back is swallowed. Page callbacks record the current page for that check and move
 * optional indicator dots.
 */
package cn.eltelio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xd.sdk.utils.ScreenScal;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kf156.application.MyActivity;

import unnamed.StatsReporter;

public class GuidePageActivity extends MyActivity implements
        ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener,
        View.OnClickListener {

    private GestureDetector mGestureDetector;

    private Bitmap mBitmap;

    private int lastPage = -1;

    /**
     * Static and reassigned in each onCreate, so it holds the set chosen by the most recently
     * created instance.
     */
    private static int[] images = null;

    private List<View> pages;

    private ViewPager pager;

    private GuidePagerAdapter pagerAdapter;

    boolean isHelpGuide;

    /**
     * Holds the same drawables in the same order as guideImageIds, so the helpGuide flag changes
     * Back handling, the fling exit and the exit event, but not the pictures.
     */
    private static final int[] helpImageIds = new int[] {
            R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, };

    private static final int[] guideImageIds = new int[] {
            R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, };

    private ImageView[] dots;
    private int selectedIndex;
    /**
     * Gates both initDots in onCreate and selectDot, so the dots array exists only while this is
     * true.
     */
    private boolean showDots = false;

    private Bitmap loadBitmap(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = getResources().openRawResource(resId);
        try {
            // The result is also kept in mBitmap, which therefore holds only the last image
            // loaded. The stream is closed in finally even if decoding throws, and a failed close
            // is ignored.
            mBitmap = BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return mBitmap;
    }

    private void initDots() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll);
        // The dot bar gets n/(n+2) of the screen width. Multiplying before dividing keeps integer
        // division from truncating early, e.g. 3 images on a 1080 px screen give 1080*3/5 = 648
        // px.
        int dotsW = ScreenScal.getScreenWidth() * images.length
                / (images.length + 2);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                dotsW, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlp.bottomMargin = ScreenScal.dip2px(24);
        layout.setLayoutParams(rlp);
        dots = new ImageView[images.length];

        for (int i = 0; i < images.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.weight = 1;

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.pase);
            imageView.setEnabled(true);
            imageView.setOnClickListener(this);
            // onClick reads this index back as the page to show.
            imageView.setTag(i);
            imageView.setLayoutParams(lp);
            dots[i] = imageView;

            // 将图片添加到线性布局中这样就可以显示到屏幕上了
            layout.addView(dots[i]);
        }

        // 设置默认第一张被选中
        selectedIndex = 0;
        // A disabled dot marks the selected page; selectDot keeps exactly one dot disabled.
        dots[selectedIndex].setEnabled(false);
    }

    private void selectDot(int position) {
        if (!showDots) {
            return;
        }
        // Out-of-range positions and re-selecting the current dot are ignored, so the swap below
        // always touches two different dots.
        if (position >= 0 && position <= images.length - 1
                && selectedIndex != position) {
            dots[position].setEnabled(false);
            dots[selectedIndex].setEnabled(true);
            selectedIndex = position;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every callback below returns false, so the detector only watches and the event still
        // reaches the pager.
        if (mGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Only the dots register this listener, so each clicked view carries an Integer tag.
        int position = (Integer) v.getTag();
        if (position >= 0 && position < images.length) {
            pager.setCurrentItem(position);
        }
        selectDot(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_main);

        // 是否是帮助界面
        Intent intent = getIntent();
        if (intent != null) {
            isHelpGuide = intent.getBooleanExtra("helpGuide", false);
        }
        images = (isHelpGuide ? helpImageIds : guideImageIds);

        this.pages = new ArrayList<View>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        for (int i = 0; i < images.length; i++) {
            // Only the last page is wrapped in a RelativeLayout, so the confirm button can sit
            // centred 60 dp above the bottom edge, over the image.
            if (i == images.length - 1) {
                // 最后一页增加一个按钮
                RelativeLayout rl = new RelativeLayout(this);
                ImageView mImageView = new ImageView(this);
                mImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageView.setImageBitmap(loadBitmap(images[i]));
                rl.addView(mImageView);

                ImageView mi = new ImageView(this);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                        RelativeLayout.TRUE);
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL,
                        RelativeLayout.TRUE);
                rlp.bottomMargin = ScreenScal.dip2px(60);
                mi.setLayoutParams(rlp);
                mi.setImageResource(R.drawable.guide_btn_click);
                mi.setOnClickListener(new ConfirmClickListener(this));
                rl.addView(mi);

                this.pages.add(rl);
            } else {
                ImageView mImageView = new ImageView(this);
                mImageView.setLayoutParams(lp);
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageView.setImageBitmap(loadBitmap(images[i]));
                this.pages.add(mImageView);
            }
        }

        this.pager = (ViewPager) findViewById(R.id.snap_viewpager);
        this.pagerAdapter = new GuidePagerAdapter(this, this.pages);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);

        mGestureDetector = new GestureDetector(this);

        if (showDots) {
            // 初始化底部 dot
            initDots();
        }
    }

    @Override
    protected void onDestroy() {
        if (!isHelpGuide) {
            StatsReporter.reportEvent(this, "o_guide_exit");
        }
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        if (!isHelpGuide) {
            // lastPage comes from the latest scroll callback and is -1 before the first one. With
            // three images it must be 2, and a swipe from x 500 to x 300 moves 200 px left, more
            // than 120, which finishes the guide.
            if (lastPage == images.length - 1) {
                if (e1.getX() - e2.getX() > 120) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isHelpGuide) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Consuming Back here means it does not close the first-run guide; in the help
                // guide Back behaves normally.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
        // position is the first page currently displayed, so while dragging from page 1 toward
        // page 2 it stays 1 until page 2 settles.
        lastPage = position;
    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives only touches that no view consumed and passes them to the detector as well.
        return mGestureDetector.onTouchEvent(event);
    }
}
