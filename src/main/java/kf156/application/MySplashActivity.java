/*
 * Abstract splash screen that shows a fixed image and runs loadData on a background thread. It
 * calls onSplashFinished through the handler no sooner than delay milliseconds after loading
 * began. The worker's post and onDestroy both lock the handler. Once destroyed is set, no message
 * is posted, and any message already queued is removed.
 */
package kf156.application;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import cn.eltelio.shop.R;

import com.xd.sdk.utils.ImageUtil;

public abstract class MySplashActivity extends MyActivity  implements Runnable{
    
    private Handler handler;
    
    protected long delay;
    
    private long startTime;
    
    private boolean destroyed;
    

    public MySplashActivity() {
        // The default minimum display time is 2500 ms.
        this(2500L);
    }
    
    public MySplashActivity(long delay) {
        handler = new SplashHandler(this);
        this.delay = delay;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested again after MyActivity.onCreate already did so; both calls come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int layoutResId = R.layout.splash;
        setContentView(layoutResId);
        ImageView splashView = (ImageView) findViewById(R.id.splash);
        // An out-of-memory error while decoding the image is caught, so the splash goes on with an
        // empty ImageView.
        try {
            Bitmap bitmap = ImageUtil.getBitmap(this, R.drawable.loading_default);
            splashView.setImageBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        new Thread(this).start();
    }
    
    @Override
    protected void onDestroy() {
        // Setting destroyed and clearing queued messages under the same lock as run's post means
        // onSplashFinished cannot fire after destruction.
        synchronized (handler) {
            destroyed = true;
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    
    protected abstract void onSplashFinished();
    
    protected abstract void loadData();

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        loadData();
        long currentTime = System.currentTimeMillis();
        long execTime = currentTime - startTime;
        synchronized (handler) {
            if(destroyed) {
                return;
            }
            // With delay 2500 and loadData taking 900 ms, the message is delayed 1600 ms. If
            // loading took 3000 ms, it is sent at once.
            if(execTime < delay) {
                handler.sendEmptyMessageDelayed(0, delay - execTime);
            }
            else {
                handler.sendEmptyMessage(0);
            }
        }
    }

}
