package cn.eltelio.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltelio.zqb.tools.BitmapLoader;
import cn.eltelio.zqb.tools.LockListener;
import cn.eltelio.zqb.tools.LockManager;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.talrolor.view.LockWebView;
import cn.talrolor.view.SlideView;

import com.xd.sdk.images.ImageLoadTask;
import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.L;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kf156.application.MyActivity;
import widget.view.PageSelectedListener;
import widget.view.VerticalViewPager;

import unnamed.JsonConverter;
import unnamed.LockTaskItem;
import unnamed.ApiClient;
import unnamed.ShareHelper;

/**
 * Lock-screen pager over LockManager's task items. A left swipe opens the current item and a right
 * swipe sends its remind action. Both swipes then finish the activity.
 */
public class LockScreenActivity extends MyActivity implements LockListener, PageSelectedListener {
	
	private LayoutInflater inflater;
	SlideView slideView;
	// views
	VerticalViewPager viewPager;
	ImagePagerAdapter adapter;
	private ImageView animImage;
	FrameLayout rootLayout;
	FrameLayout guideLayout;
	private TextView timeView;
	private TextView dateView;
	
	private int screenWidth;
	private int screenHeight;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is
	 * never read.
	 */
	private static final String[] weekNames = new String[] { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private static Bitmap placeholderBitmap;
	private static LockScreenActivity instance;
	private TimeTickReceiver screenReceiver = null;
    private boolean isVisible = false;
    
    private Typeface typeface = null;
    
    /**
     * Message 0 on this handler drives page auto-switching. startAutoSwitch and stopAutoSwitch
     * keep at most one of them pending.
     */
    Handler handler = new AutoScrollHandler(this);
	
	private View.OnClickListener leftListener = new UnlockClickListener(this);
	private View.OnClickListener rightListener = new ContactClickListener(this);
	
	private LockWebView overlayView;
	LockTaskItem currentItem;

	/**
	 * actionType 1 sends the item's limitMinutes and 2 sends its remindMinutes. Any other value
	 * sends nothing.
	 */
	void launchItem(LockTaskItem item,int actionType){
		NotificationSyncHandler handler = new NotificationSyncHandler(this, this, item);
		switch (actionType) {
		case 1:
			ApiClient.postTaskSyncFull(handler, item.actionType, item.id, item.packageName, item.limitMinutes, actionType);
			break;
		case 2:
			ApiClient.postTaskSyncFull(handler, item.actionType, item.id, item.packageName, item.remindMinutes, actionType);
			break;
		}
	}

	@Override
	public void setTitle(CharSequence sequence) {
	}

	/**
	 * position is relative to the pager, and LockManager's index is the list offset of page 0.
	 * With index 3, page 2 shows item 5.
	 */
	private void showItem(int position) {
		position += LockManager.getInstance().getIndex();
		currentItem = LockManager.getInstance().getItemAt(position);
		L.i("loadItem item=" + currentItem);
		L.i("slideView=" + (slideView == null));
		if (slideView != null) {
		    slideView.setMoney(getItemX(), getItemY());
		    slideView.invalidate();
		    L.i("index="+position+ " item=" +currentItem);
		}
	}
	
	// when items change
	private void updateItems(List<LockTaskItem> list) {
		runOnUiThread(new ShowPagesRunnable(this, list));
	}
	
	/**
	 * The minute is returned whether or not the views were updated. The text views are touched
	 * only while the activity is resumed.
	 */
	final int updateTime() {
		Calendar cal = Calendar.getInstance();
		if (isVisible) {
			SimpleDateFormat sdf = new SimpleDateFormat("M月 d日", Locale.CHINA);
			SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.CHINA);
			Date date = cal.getTime();
			int weekday = cal.get(Calendar.DAY_OF_WEEK);

			// Created from assets on the first visible tick and reused afterwards.
			if (typeface == null) {
				typeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue-Thin.ttf");
			}
			timeView.setTypeface(typeface);

			timeView.setText(sdfTime.format(date));
			dateView.setText(sdf.format(date) + " " + weekNames[weekday]);
		}
		return cal.get(Calendar.MINUTE);
	}
	
	/**
	 * Zero when LockManager will not show the current item, which makes the swipe handlers skip
	 * launchItem.
	 */
	private int getItemX() {
		return LockManager.getInstance().canShow(currentItem) ? currentItem.limitMinutes : 0;
	}
	private int getItemY() {
		return LockManager.getInstance().canShow(currentItem) ? currentItem.remindMinutes : 0;
	}
	/**
	 * Moves LockManager's index just past the page now on screen, so the next lock screen starts
	 * at the following item. With index 3 on page 1 it becomes 5.
	 */
	private void advanceItem() {
		if (viewPager==null) {
			LockManager.getInstance().advanceIndex();
		} else {
			int pos = LockManager.getInstance().getIndex()+ (viewPager.getCurrentItem()) + 1;
			LockManager.getInstance().setIndex(pos);
		}
	}
	
	/**
	 * Called on touch-down and onPause, so no page change fires during a drag or while hidden.
	 */
	private void stopAutoSwitch() {
		if (handler.hasMessages(0)) {
			handler.removeMessages(0);
		}
	}
	
	/**
	 * Queues the next switch 5000 ms ahead, but only if none is already pending.
	 */
	void startAutoSwitch() {
		if (!handler.hasMessages(0))
			handler.sendEmptyMessageDelayed(0, 5000);
	}
	public final LockTaskItem getCurrentItem() {
		return this.currentItem;
	}
	
	@Override
	public final void onPageSelected(int position) {
		showItem(position);
	}
	
	@Override
	public final void onItemsChanged(List<LockTaskItem> list) {
		L.w("taskChanged");
		L.w(new JsonConverter().toJson(list));
		// A null or empty list, or one arriving before the adapter exists, leaves the pages
		// unchanged.
		if (list != null && list.size() > 0 && adapter!=null)
			updateItems(list);
	}

	/**
	 * Returns true when the URL is non-empty, whether the image was cached or queued for async
	 * loading. Until a bitmap is available the view shows the shared placeholder.
	 */
	public final boolean loadImage(String imageUrl, ImageView imageView) {
		Bitmap bitmap = null;
        boolean ret = false;
		try {
			if (!TextUtils.isEmpty(imageUrl)) {
				if (ImageManager.getInstance().isCached(imageUrl)) {
					bitmap = ImageManager.getInstance().getImage(new ImageLoadTask(imageUrl));
				} else {
					ImageManager.getInstance().loadImage(new ImageLoadTask(imageUrl, imageView));
				}				
                ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// The placeholder is decoded once as RGB_565 and kept in a static shared by all instances.
		// Errors, including OutOfMemoryError, are caught so the view is still set.
		if (bitmap == null) {
			try {
				if (placeholderBitmap == null)
					placeholderBitmap = BitmapLoader.decodeResource(getResources(), R.drawable.note_update_background, Bitmap.Config.RGB_565);
				bitmap = placeholderBitmap;				
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		imageView.setImageBitmap(bitmap);
        return ret;
	}
	    
    public final void onLeftSwipe() {
    	L.w("左划解锁");
    	// Read before advanceItem so the activity log names the item that was swiped. It is 0 when
    	// no item is current.
    	long itemId = currentItem == null ? 0 : currentItem.id;
		advanceItem();
		if (currentItem != null) {
			L.i("item="+currentItem);
			switch (currentItem.actionType) {
			case 5:
			case 21:
			case 27:
			case 29:	
				if (getItemX()>0) {
					this.launchItem(currentItem, 1);
				}
				// 继续打开主界面
			case 0:
			case 14:
			case 15:
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra(LockTaskItem.TAG, currentItem);
				startActivity(intent);
				break;
			case 7:
				if (getItemX()>0) {
					this.launchItem(currentItem, 1);
				}
				LockTaskItem item1 = currentItem;
				Intent intent1 = new Intent(this,LockScreenWebActivity.class);
				intent1.putExtra(LockTaskItem.TAG, item1);
				startActivity(intent1);
				break;	
			case 23:
				ShareHelper.shareLinkToWechatMoments(new ShareListener(this,currentItem));
				break;
			case 24:
				ShareHelper.shareLinkToQzone(new ShareListener(this, currentItem));
				break;
			case 3:
				// An empty appPackage shares random text plus the share URL. Otherwise appPackage
				// itself is the shared text.
				if (TextUtils.isEmpty(currentItem.appPackage))
					ShareHelper.shareTextToWeibo(ShareHelper.randomShareText()+"\n"+ShareHelper.buildShareUrl(), new ShareListener(this,currentItem));
				else
					ShareHelper.shareTextToWeibo(currentItem.appPackage, new ShareListener(this,currentItem));
				break;
			default:
				break;
			}
		}
		finishSafely();
		
	    // 告诉服务器作过这个锁屏
	    if (!RequestParams2.isLeftGuideShown()) {
	        // Sent only while the left guide is reported as not yet shown.
	        ApiClient.postActLog(new LockScreenLoadHandler(this, this), 1, itemId);
	    }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	try {
    		return super.dispatchKeyEvent(event);
    	} catch(Exception e) {}
    	return false;
    }
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction()==MotionEvent.ACTION_DOWN) {
			this.stopAutoSwitch();
		} else if (ev.getAction()==MotionEvent.ACTION_UP) {
			this.startAutoSwitch();
		}
		return super.dispatchTouchEvent(ev);
	}

    public final void onRightSwipe() {
		L.w("右划解锁");
		long itemId = currentItem == null ? 0 : currentItem.id;
		// Launches while the swiped item is still current; advanceItem runs only afterwards.
		if (getItemY()>0) {
			this.launchItem(currentItem, 2);
		}
		advanceItem();
		
	    // 告诉服务器作过这个锁屏
	    if (!RequestParams2.isRightGuideShown()) {
	        ApiClient.postActLog(new LockScreenRefreshHandler(this, this), 2, itemId);
	    }
		finishSafely();
    }

    // 重复安全释放的关闭，忽略异常
    public final void finishSafely() {
    	L.w("exit");
    	try {
    		finish();
    	}catch (Exception e) {}
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onStart registers this activity as LockManager's listener.
        instance = this;
        L.i("onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        // These flags let the activity appear over the keyguard and dismiss a non-secure one.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // 屏幕宽度像素
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
        
        // 监听关闭系统对话框与时间变化广播
        if (this.screenReceiver == null) {
            // Registered once per instance and unregistered in onDestroy. The receiver gets a time
            // tick every minute as well as system-dialog-close broadcasts.
            this.screenReceiver = new TimeTickReceiver(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            filter.addAction(Intent.ACTION_TIME_TICK);
            this.registerReceiver(this.screenReceiver, filter);
        }
        
        // If inflating or wiring the views fails, the activity finishes rather than stay half
        // built.
        try {            
            inflater = LayoutInflater.from(this);
            rootLayout = (FrameLayout) inflater.inflate(R.layout.lockscreen, null);
            this.setContentView(rootLayout);
            
            animImage = (ImageView) rootLayout.findViewById(R.id.imgAnimation);
            viewPager = (VerticalViewPager) rootLayout.findViewById(R.id.viewPager);
            viewPager.setup();
            viewPager.setPageSelectedListener(this);
            slideView = (SlideView) rootLayout.findViewById(R.id.slideView);
            timeView = (TextView) rootLayout.findViewById(R.id.timeText);
            dateView = (TextView) rootLayout.findViewById(R.id.dateText);
            // 首次运行时显示滑动引导
            if (RequestParams2.shouldShowSlideGuide()) {
                // The slide view is hidden while the guide is on top. The guide is marked shown
                // right away, so it appears at most once even if continue is never tapped.
                guideLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.slide_guide_view, null);
                rootLayout.addView(guideLayout);
                slideView.setVisibility(View.INVISIBLE);
                guideLayout.findViewById(R.id.continue_button).setOnClickListener(new DismissOverlayClickListener(this));
                RequestParams2.markSlideGuideShown();
            }
            slideView.setCallback(new LockActionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            finishSafely();
        } catch (OutOfMemoryError e) {
        	finishSafely();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i("onDestroy");
        // clear data
        instance = null;
        this.overlayView = null;
        // clear broadcast receiver
        if (this.screenReceiver != null) {
            this.unregisterReceiver(this.screenReceiver);
            this.screenReceiver = null;
        }
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while no overlay view is set, so it cannot leave the lock screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.overlayView == null) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onPause() {
		super.onPause();
		L.i("onPause");
        isVisible = false;
        
		AnimationDrawable anim = (AnimationDrawable) this.animImage.getBackground();
		if (anim.isRunning())
			anim.stop();
		this.stopAutoSwitch();
	}
	
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		L.i("onRestoreInstanceState start");
		super.onRestoreInstanceState(savedInstanceState);
		L.i("onRestoreInstanceState end");
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        L.i("onResume");
		isVisible = true;
        this.updateTime();
        
        List<LockTaskItem> items = LockManager.getInstance().getItems();
        // With no items, a server reload is requested and the activity closes instead of showing
        // an empty screen.
        if (items == null || items.size() == 0) {
        	L.i("items.size=0");
    		LockManager.getInstance().loadFromServer();
    		finishSafely();
    		return;
        }
        
        L.w("items.size=" + items.size());
        for (LockTaskItem item : items) {
        	L.w(item);
        }
		AnimationDrawable anim = (AnimationDrawable) animImage.getBackground();
		// Auto-switch and the hint animation run only when there is more than one page.
		if (adapter != null && adapter.getCount()>1) {
			this.startAutoSwitch();
			animImage.setVisibility(View.VISIBLE);
			if (!anim.isRunning())
				anim.start();
		} else {
			animImage.setVisibility(View.INVISIBLE);
			if (anim.isRunning())
				anim.stop();
		}
		
    	// Recomputes currentItem and the slide values for the page already on screen.
    	this.showItem(viewPager.getCurrentItem());
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		L.i("onSaveInstanceState start");
		super.onSaveInstanceState(outState);
		L.i("onSaveInstanceState end");
	}

	@Override
	protected void onStart() {
		super.onStart();
		L.i("onStart");
		// Items are pushed before the listener is attached. onStop detaches it, so updates arrive
		// only between start and stop.
		updateItems(LockManager.getInstance().getItems());
		LockManager.getInstance().setListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LockManager.getInstance().setListener((LockListener) null);
		L.i("onStop");
	}
}
