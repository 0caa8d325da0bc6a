/*
 * Sign-in page built from layout_signin, with a back button that removes it from the activity.
 * loadSignInData starts a single request whose callback fills up to four grid adapters.
 * completeSignIn and advanceSignIn then change items in place by task id and refresh the affected
 * grid.
 */
package cn.talrolor.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;

import unnamed.TaskItem;
import unnamed.ApiClient;

/**
 * 任务列表
 * 
 */
public final class SignInView extends LinearLayout implements View.OnClickListener, ActionCallback
{

	/**
	 * 构造方法
	 * 
	 * @param mainActivity
	 */
	public SignInView(MainActivity mainActivity)
	{
		super(mainActivity);

		activity = mainActivity;
		// The inflater is shared with SignInGridAdapter for inflating cells.
		inflater = activity.getLayoutInflater();

		inflater.inflate(R.layout.layout_signin, this, true);

		// 返回
		findViewById(R.id.backButton).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("签到");
		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);

	}

	// 完成一项任务
	public void completeSignIn(long taskId)
	{

		boolean changed = false;

		if (firstAdapter != null && firstAdapter.getCount() > 0)
		{

			for (int i = 0; i < firstAdapter.getCount(); i++)
			{

				TaskItem item = (TaskItem) firstAdapter.getItem(i);
				if (item.id == taskId)
				{

					// Position 10 is the value the adapter shows as signed in.
					item.position = 10;
					firstAdapter.notifyDataSetChanged();
					changed = true;
					break;

				}

			}

		}

		// 状态变化
		if (changed)
		{
			// A match in the today grid ends the method here, so the fourth grid is searched only
			// when the id was not found in the first.
			return;
		}

		if (fourthAdapter != null && fourthAdapter.getCount() > 0)
		{

			for (int i = 0; i < fourthAdapter.getCount(); i++)
			{

				TaskItem item = (TaskItem) fourthAdapter.getItem(i);
				if (item.id == taskId)
				{

					// In the fourth grid a completed task is removed rather than marked.
					fourthAdapter.removeItem(item);
					fourthAdapter.notifyDataSetChanged();
					break;

				}

			}

		}

	}

	// 推进一天签到
	public void advanceSignIn(long taskId)
	{

		if (firstAdapter != null && firstAdapter.getCount() > 0)
		{

			for (int i = 0; i < firstAdapter.getCount(); i++)
			{

				TaskItem item = (TaskItem) firstAdapter.getItem(i);
				if (item.id == taskId)
				{

					// Capped at 9, so advancing never reaches the signed-in value 10. For example,
					// 8 becomes 9 and 9 stays 9, and the grid still refreshes.
					if (item.position < 9)
					{
						item.position++;
					}

					firstAdapter.notifyDataSetChanged();
					break;

				}

			}

		}

	}

	// 重试
	@Override
	public void onRetry()
	{
	}

	// 确认
	@Override
	public void onConfirm()
	{
	}

	// 取消
	@Override
	public void onCancel()
	{
	}

	// 加载任务列表
	public void loadSignInData()
	{

		// Repeated calls do nothing while a request is running or after a successful load.
		if (loading || loaded)
		{
			return;
		}

		loading = true; // 设置为加载中

		// 显示加载
		activity.showUncancelableLoading();

		// 网络请求接口
		ApiClient.postUserTaskNew(new SignInDataCallback(this, activity));

	}

	@Override
	public void onClick(View view)
	{

		switch (view.getId())
		{

			case R.id.backButton:

				// 移除子 view
				activity.removeChildPage(this);

				break;

		}

	}

	// 加载状态
	boolean loading;
	boolean loaded;

	// Adapters
	SignInGridAdapter firstAdapter;
	SignInGridAdapter secondAdapter;
	SignInGridAdapter thirdAdapter;
	SignInGridAdapter fourthAdapter;

	MainActivity activity; // 主界面的activity上下文

	LayoutInflater inflater; // 加载器

}
