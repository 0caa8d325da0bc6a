/*
 * FrameLayout holding a content view, a placeholder and a reload button from the progress_bar
 * layout, with content and placeholder both starting GONE. showContent makes the content visible
 * and hides the placeholder, and a click on the reload button does the same.
 */
package widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.eltelio.shop.R;

public class Progressbar extends FrameLayout implements View.OnClickListener {
	private View contentView;
	private View placeholderView;
	private Button button;

	/**
	 * 是否加载
	 */
	private boolean loading = false;

	public Progressbar(Context context) {
		this(context, null);
	}

	public Progressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.progress_bar, this, true);
		contentView = findViewById(R.id.content);
		button = (Button) findViewById(R.id.btn_reload);
		// This view is the button's click listener, and onClick ignores which view was clicked.
		button.setOnClickListener(this);
		placeholderView = findViewById(R.id.placeholder);
		// With both views hidden here, only the rest of the inflated layout shows until
		// showContent is called.
		placeholderView.setVisibility(GONE);
		contentView.setVisibility(GONE);
	}

	/**
	 * 显示内容
	 * @return void
	 */
	public final void showContent() {
		contentView.setVisibility(VISIBLE);
		placeholderView.setVisibility(GONE);
	}

	@Override
	public void onClick(View v) {
		showContent();
	}

}
