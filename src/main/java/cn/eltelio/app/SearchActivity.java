/*
 * Keyword search over reward tasks whose chosen result goes back to the caller.
 * SearchClickListener triggers the search; loadPage sets the shared loading flag, switches the
 * footer to its loading look and posts ApiClient.postSearch with a SearchCallback. showResults
 * builds the footer, adapter and scroll listener for a result page, and finishLoading clears the
 * flag. Tapping an item returns it as "TaskItem" with RESULT_OK and closes the screen.
 */
package cn.eltelio.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xd.sdk.download.AppDownloadHandler;
import com.xd.sdk.download.AppDownloadManager;

import java.util.ArrayList;

import kf156.application.MyActivity;

import cn.eltelio.zqb.tools.RequestParams2;

import unnamed.TaskPage;
import unnamed.TaskItem2;
import unnamed.ApiClient;

@SuppressLint("InflateParams")
public class SearchActivity extends MyActivity implements
		AdapterView.OnItemClickListener {

	Context context;
	EditText searchInput;
	ListView listView;
	String keyword;
	AppRewardAdapter adapter;
	View footerView;

	/**
	 * Set by loadPage and cleared only by finishLoading, so a request whose callback never calls
	 * finishLoading leaves it set.
	 */
	boolean loading = false;
	int pageIndex = 0;
	int firstPage = 1;

	/**
	 * @category 加载指定页的搜索结果
	 */
	static void loadPage(SearchActivity activity, int page) {
		// The flag and the footer state are both set before the request is posted.
		activity.loading = true;
		SearchCallback callback = new SearchCallback(activity, activity.context);
		activity.setLoadingState(true);
		ApiClient.postSearch(activity.keyword, page, callback);
	}

	/**
	 * @category 显示搜索结果列表
	 */
	@SuppressWarnings("deprecation")
	static void showResults(SearchActivity activity, TaskPage result) {
		// Each call creates a new footer and adapter. The footer is added with no data and as
		// non-selectable, so item positions map straight onto adapter items.
		activity.footerView = LayoutInflater.from(activity.context).inflate(R.layout.list_more, null);
		activity.footerView.setBackgroundResource(R.drawable.list_more_bg);
		((ImageView) activity.footerView.findViewWithTag("updataimage")).setImageResource(R.drawable.list_more_arrow);
		((ProgressBar) activity.footerView.findViewWithTag("loadprogress"))
				.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progress_loading));
		activity.adapter = new AppRewardAdapter(activity.context);
		activity.adapter.setListener(new SearchAdapterListener(activity));
		// Only the tasks kept by RequestParams2.filterTasks reach the adapter.
		ArrayList<TaskItem2> list = RequestParams2.filterTasks(result.taskList);
		activity.adapter.setItems(list);
		activity.listView.addFooterView(activity.footerView, null, false);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnScrollListener(new SearchScrollListener(activity));
		activity.listView.setOnItemClickListener(activity);
	}

	static void updateLoadingState(SearchActivity activity, boolean loading) {
		activity.setLoadingState(loading);
	}

	/**
	 * @category 画面管理
	 */
	private void setLoadingState(boolean loading) {

		// Before showResults runs there is no footer, so this does nothing.
		if (footerView != null) {
			if (loading) {
				footerView.findViewWithTag("loadprogress")
						.setVisibility(View.VISIBLE);
				footerView.findViewWithTag("updataimage")
						.setVisibility(View.GONE);
				((TextView) footerView.findViewWithTag("moretext")).setText("加载中...");
			} else {
				footerView.findViewWithTag("loadprogress")
						.setVisibility(View.GONE);
				footerView.findViewWithTag("updataimage")
						.setVisibility(View.VISIBLE);
				((TextView) footerView.findViewWithTag("moretext")).setText("下拉加载");

			}
		}
	}

	static void finishLoading(SearchActivity activity) {
		activity.loading = false;
	}

	Handler handler = new SearchHandler(this);

	/**
	 * @category 重载创建函数
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_search);

		searchInput = (EditText) findViewById(R.id.et_input);
		Button confirmButton = (Button) findViewById(R.id.btn_search);
		listView = (ListView) findViewById(R.id.listView);

		confirmButton.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds the download handler so the download manager stops sending events to this
		// finished activity.
		AppDownloadManager.unBindHandler(downloadHandler);

	}

	AppDownloadHandler downloadHandler = new SearchDownloadHandler(this);

	/**
	 * @category list滚动项目单击事件
	 */
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {

		if (adapter != null) {
			// Item click ends the screen and returns the selected task to the caller.
			TaskItem2 selItem = (TaskItem2) adapter.getItem(position);

			Intent resultIntent = new Intent();
			resultIntent.putExtra("TaskItem", selItem);
			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

}
