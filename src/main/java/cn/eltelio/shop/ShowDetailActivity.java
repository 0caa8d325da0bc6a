/*
 * Displays one show record received as the serialized "show" extra: the winner's avatar, name and
 * purchase figures, the product title, the record's own title and text, and its images. Each
 * comma-separated image path gets a placeholder ImageView added in list order, then a
 * DetailImageLoadTask whose bitmap resizeImage scales to imageWidth by the bitmap's aspect ratio.
 * Tapping the winner's name opens UserCenterActivity, and the second button opens
 * ProductDetailActivity for the same product and period.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.ScreenScal;
import com.xd.sdk.utils.UIUtils;

import kf156.application.MyActivity;

import unnamed.ImageLoader;
import unnamed.ShowRecord;
import unnamed.UserInfo;

/**
 * 晒单详情Activity
 */
public class ShowDetailActivity extends MyActivity implements View.OnClickListener {

    /**
     * Screen width minus 30 dp in pixels. It is set in onCreate before any image task is queued,
     * because resizeImage reads it.
     */
    int imageWidth;

    /**
     * Bottom margin under each image, 10 dp in pixels.
     */
    int imageMargin;

    private ShowRecord detail;

    private LinearLayout imageContainer;

    // 按图片宽高比缩放到屏幕宽度
    static void resizeImage(ShowDetailActivity activity, ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            // Multiplying before dividing keeps integer precision. With imageWidth 1050 and a
            // 600x800 bitmap, height = 1050 * 800 / 600 = 1400. A null bitmap leaves the
            // placeholder's layout as it was.
            int height = activity.imageWidth * bitmap.getHeight() / bitmap.getWidth();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.imageWidth, height);
            params.bottomMargin = activity.imageMargin;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdUserName:
                // Both click targets get this listener only when product and winner are non-null,
                // so winner is set whenever this branch runs.
                UserInfo u = detail.product.winner;
                Intent mIntent = new Intent(ShowDetailActivity.this, UserCenterActivity.class);
                mIntent.putExtra("user", u.toString());
                startActivity(mIntent);
                break;

            case R.id.sdAgain:
                Intent buyIntent = new Intent(ShowDetailActivity.this, ProductDetailActivity.class);
                buyIntent.putExtra("id", detail.product.id);
                buyIntent.putExtra("numberPeriods", detail.product.numberPeriods);
                startActivity(buyIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);

        detail = (ShowRecord) getIntent().getSerializableExtra("show");
        if (detail == null) {
            UIUtils.showToast("数据错误，请重启应用后再试");
            // The return is needed because finish does not stop onCreate, and every later line
            // dereferences detail.
            finish();
            return;
        }
        int screenWidth = ScreenScal.getScreenWidth();
        imageWidth = screenWidth - ScreenScal.dip2px(30);
        imageMargin = ScreenScal.dip2px(10);

        findViewById(R.id.close).setOnClickListener(new DetailCloseListener(this));

        if (detail.product != null && detail.product.winner != null) {
            if (!TextUtils.isEmpty(detail.product.winner.avatarUrl)) {
                ImageView photo = (ImageView) findViewById(R.id.sdPhoto);
                ImageLoader.with(this).load(detail.product.winner.avatarUrl).placeholder(R.drawable.male)
                        .resize(RequestParams2.dp60, RequestParams2.dp60).into(photo);
            }
            TextView tvUserName = (TextView) findViewById(R.id.sdUserName);
            tvUserName.setText(detail.product.winner.getNickname());
            tvUserName.setOnClickListener(this);
            findViewById(R.id.sdAgain).setOnClickListener(this);
            ((TextView) findViewById(R.id.productTitle)).setText(detail.product.getTitle());
            ((TextView) findViewById(R.id.sdNumber)).setText(String.valueOf(detail.product.winner.number));
            ((TextView) findViewById(R.id.sdMine)).setText(String.valueOf(detail.product.winner.buyCount));
            ((TextView) findViewById(R.id.infoText)).setText(detail.product.winner.getArea());
        }
        ((TextView) findViewById(R.id.title)).setText(detail.title);
        ((TextView) findViewById(R.id.note)).setText(detail.content);
        imageContainer = (LinearLayout) findViewById(R.id.imageContainer);
        if (!TextUtils.isEmpty(detail.images)) {
            // String.split drops trailing empty entries, so a trailing comma adds no extra image
            // view.
            String[] imgs = detail.images.split(",");
            for (String path : imgs) {
                ImageView v = new ImageView(this);
                v.setImageResource(R.drawable.loading);
                // Adding the view before its load starts fixes its position, so images keep list
                // order even if their loads finish out of order.
                imageContainer.addView(v);
                ImageManager.getInstance().loadImage(new DetailImageLoadTask(this, path, v));
            }
        }
    }

}
