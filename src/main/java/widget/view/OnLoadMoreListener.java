/*
 * Callback that MoreItem calls when a click puts it into its loading state.
 */
package widget.view;

/**
 * 加载更多的一个回调接口
 */
public interface OnLoadMoreListener {
	public void onLoadMore();
}
