/*
 * Load-more footer. A click while the text is showing swaps it for the progress bar and calls
 * OnLoadMoreListener.onLoadMore, and finishLoading swaps them back. The text's visibility acts as
 * the loading flag, so clicks during loading do nothing until finishLoading runs.
 */
package widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eltelio.shop.R;

/**
 * 自定义Item--加载更多
 */
public class MoreItem extends LinearLayout implements View.OnClickListener {
	private ProgressBar progressBar;//进度
	private TextView textView;//加载提示文字
	private OnLoadMoreListener listener;//加载更多的监听

	public MoreItem(Context context) {
		this(context, null);
	}
	
	public MoreItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.load_more, this, true);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		textView = (TextView) findViewById(R.id.tv);
		// The whole item is the click target.
		this.setOnClickListener(this);
	}

	/**
	 * 完成加载的设置
	 * @return void
	 */
	public final void finishLoading() {
		// Must be called after each load, successful or not; otherwise the item keeps showing
		// progress and ignores clicks.
		textView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
	}
	/**
	 * 设置加载更多的点击监听
	 * @param listener 加载更多的监听
	 */
	public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		// This guard keeps repeated taps from firing onLoadMore again before finishLoading.
		if (textView.getVisibility() == View.VISIBLE) {
			textView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}
}
