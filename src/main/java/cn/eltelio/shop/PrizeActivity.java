/*
 * Shows a prize screen built from two intent extras, a count under "np" (default 0) and a title
 * under "pn". When the title is missing or empty the activity finishes at once; otherwise it fills
 * the views and hands the prize-view and close clicks to separate listener classes.
 */
package cn.eltelio.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kf156.application.MyActivity;

public class PrizeActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        View shineBackground = findViewById(R.id.prize_shine_bg);
        shineBackground.setRotation(345);
        int count = getIntent().getIntExtra("np", 0);
        String title = getIntent().getStringExtra("pn");
        // The title is the only required extra. A missing count just shows 0.
        if (TextUtils.isEmpty(title)) {
            finish();
        } else {
            TextView tvCount = (TextView) findViewById(R.id.prize_count);
            tvCount.setText(String.valueOf(count));
            TextView tvTitle = (TextView) findViewById(R.id.prize_title);
            tvTitle.setText(title);
            View viewPrize = findViewById(R.id.prize_btn_view);
            viewPrize.setOnClickListener(new PrizeLuckyListClickListener(this));
            View btnClose = findViewById(R.id.btn_close);
            btnClose.setOnClickListener(new PrizeCloseListener(this));
        }
    }
}
