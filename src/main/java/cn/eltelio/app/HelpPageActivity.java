/*
 * Shows three help images one after another in one full-screen ImageView, advancing on each tap
 * and finishing after the last.
 */
package cn.eltelio.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kf156.application.MyActivity;

/**
 * 帮助界面
 *
 */
public class HelpPageActivity extends MyActivity implements View.OnClickListener {

    private int pageIndex=0;

    private static final int[] pageIds = new int[] {
            R.drawable.help_1, R.drawable.help_2, R.drawable.help_3, };

    private ImageView imageView;

    @Override
    public void onClick(View v) {
        // pageIndex always names the next image. onCreate shows the first and leaves it at 1, the
        // next two taps show the second and third, and the tap after that, with pageIndex at 3,
        // finishes.
        if (pageIndex < pageIds.length) {
            imageView.setBackgroundResource(pageIds[pageIndex++]);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setBackgroundResource(pageIds[pageIndex++]);
        imageView.setOnClickListener(this);
        setContentView(imageView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
