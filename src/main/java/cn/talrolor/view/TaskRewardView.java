/*
 * Builds the task reward page. initView inflates the page and its title bar. loadData requests the
 * task list unless a load is running or done. createTaskItem turns each TaskEntry into a row whose
 * button depends on the row type and the entry status. The row buttons carry their entry as tag,
 * which the listeners in this class's fields read to claim, share or open a task. setCoins and
 * enableClaimButton look up views that initView inflates, so initView must run first.
 */
package cn.talrolor.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;

import unnamed.ImageLoader;
import unnamed.ApiClient;
import unnamed.TaskEntry;

public final class TaskRewardView extends LinearLayout
		implements
			ActionCallback {

	/**
	 * True while a task-list request is in flight; clearLoading resets it.
	 */
	boolean loading;

	/**
	 * Set by markLoaded; once true, loadData sends no more requests.
	 */
	boolean loaded;

	/**
	 * bindButton gives this listener to status-0 rows; it dispatches by task id.
	 */
	private View.OnClickListener rewardListener;

	View.OnClickListener openTaskListener;

	LayoutInflater inflater;

	MainActivity activity;

	/**
	 * Coin count shown in the mine_coins view; setCoins keeps the number and the text in step.
	 */
	int coins;

	/**
	 * Shared by type 0 rows with status 1 and by buttons that enableClaimButton switches.
	 */
	View.OnClickListener claimListener;

	/**
	 * RewardClickListener passes this to the share calls; it logs the results, and successful logs
	 * can re-enable rows.
	 */
	PlatformActionListener shareActionListener;

	/**
	 * Used only for type 1 rows whose status is 1.
	 */
	View.OnClickListener shareListener;

	public TaskRewardView(MainActivity activity) {
		super(activity);
		this.loading = false;
		this.loaded = false;
		this.rewardListener = new RewardClickListener(this);
		this.openTaskListener = new OpenTaskClickListener(this);
		this.activity = activity;
		this.claimListener = new ClaimTaskClickListener(this);
		this.shareListener = new ShareTaskClickListener(this);
		this.shareActionListener = new ShareActionListener(this);
		// Listeners exist before initView; the inflater is kept for the page and for every row.
		this.inflater = LayoutInflater.from(activity);
	}

	// 创建单个任务条目, type 决定图标和按钮的状态
	static LinearLayout createTaskItem(TaskRewardView rewardView, int type,
			TaskEntry entry) {
		// The row is inflated without a parent, so the caller must add the returned layout to a
		// container.
		LinearLayout layout = (LinearLayout) rewardView.inflater.inflate(
				R.layout.item_new_task, null);
		ImageView icon = (ImageView) layout.findViewById(R.id.task_icon);
		// Only types 2 and 3 show an icon; for them, an empty icon URL leaves the layout's default
		// image.
		if (type != 2 && type != 3) {
			icon.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(entry.iconUrl)) {
			ImageLoader.with(rewardView.activity).load(entry.iconUrl)
					.resize(RequestParams2.dp50, RequestParams2.dp50)
					.into(icon);
		}
		if (!TextUtils.isEmpty(entry.title)) {
			((TextView) layout.findViewById(R.id.task_title))
					.setText(entry.title);
		}
		TextView desc = (TextView) layout.findViewById(R.id.task_desc);
		if (!TextUtils.isEmpty(entry.taskName)) {
			desc.setText(entry.taskName);
		} else {
			desc.setVisibility(View.GONE);
		}
		// A reward of 0 or less leaves the reward text as inflated.
		if (entry.mode > 0) {
			((TextView) layout.findViewById(R.id.task_reward)).setText("+"
					+ UserProfile.formatCount(entry.mode, false));
		}
		Button button = (Button) layout.findViewById(R.id.btn_reward);
		button.setTag(entry);
		// Type 0 with status 0 goes to bindButton, and status 1 becomes a yellow claim button. Any
		// other status keeps the inflated button with no listener. Type 1 checks status 1 first,
		// then 0.
		switch (type) {
			case 0 :
				if (entry.status == 0) {
					rewardView.bindButton(entry.id, button);
					break;
				}
				if (entry.status == 1) {
					button.setText("领取");
					button.setBackgroundResource(R.drawable.btn_gyellow);
					button.setOnClickListener(rewardView.claimListener);
				}
				break;
			case 1 :
				if (entry.status == 1) {
					button.setText("领取");
					button.setBackgroundResource(R.drawable.btn_gyellow);
					button.setOnClickListener(rewardView.shareListener);
					break;
				}
				if (entry.status == 0) {
					rewardView.bindButton(entry.id, button);
				}
				break;
			case 2 :
				button.setText("未完成");
				button.setBackgroundResource(R.drawable.btn_gblue);
				button.setOnClickListener(rewardView.openTaskListener);
				break;
			case 3 :
				button.setText("查看任务");
				// Type 3 gets no click listener.
				button.setBackgroundResource(R.drawable.btn_giray);
				break;
			default :
				break;
		}
		return layout;
	}

	/**
	 * The first argument is the task id, not the row type. Every id gets rewardListener. Ids 2484
	 * to 2486 and 2491 return early with a grey "未完成". All others end with the blue background;
	 * ids outside the listed cases keep the inflated text.
	 */
	final void bindButton(long type, Button button) {
		button.setOnClickListener(this.rewardListener);
		switch ((int) type) {
			case 2487 :
				// 邀请好友
				button.setText("邀请");
				break;
			case 2484 :
			case 2485 :
			case 2486 :
			case 2491 :
				button.setText("未完成");
				button.setBackgroundResource(R.drawable.btn_giray);
				return;
			case 2488 :
			case 2489 :
			case 2490 :
				// 朋友圈、微博、空间分享
				button.setText("分享");
				break;
		}
		button.setBackgroundResource(R.drawable.btn_gblue);
	}

	/**
	 * Overwrites the stored count and redraws the mine_coins text with a 金币 suffix.
	 */
	static void setCoins(TaskRewardView rewardView, int coins) {
		rewardView.coins = coins;
		TextView view = (TextView) rewardView.findViewById(R.id.mine_coins);
		view.setText(UserProfile.formatCount(rewardView.coins, true) + "金币");
	}

	// 将指定任务的按钮切换为可领取状态
	static void enableClaimButton(TaskRewardView rewardView, long taskId) {
		LinearLayout groupView = (LinearLayout) rewardView
				.findViewById(R.id.active_list);
		// The share tasks' rows are the children of the active list. Only the first button whose
		// tagged entry has this id is switched; with no match nothing changes.
		int size = groupView.getChildCount();
		for (int i = 0; i < size; i++) {
			Button button = (Button) groupView.getChildAt(i).findViewById(
					R.id.btn_reward);
			if (button != null) {
				TaskEntry taskItem = (TaskEntry) button.getTag();
				// The long ids are compared directly, with no narrowing as in bindButton.
				if (taskItem != null && taskItem.id == taskId) {
					button.setText("领取");
					button.setBackgroundResource(R.drawable.btn_gyellow);
					button.setOnClickListener(rewardView.claimListener);
					return;
				}
			}
		}
	}

	static void markLoaded(TaskRewardView rewardView) {
		rewardView.loaded = true;
	}

	/**
	 * Clears only the in-flight flag; loaded stays as it is, so loadData can retry after a load
	 * that did not mark the page loaded.
	 */
	static void clearLoading(TaskRewardView rewardView) {
		rewardView.loading = false;
	}

	public final void initView() {
		this.inflater.inflate(R.layout.page_rank, this, true);
		TextView view = (TextView) findViewById(R.id.title_secondary);
		view.setText("新手任务");
		ImageButton imageButton = (ImageButton) findViewById(R.id.title_back);
		imageButton.setOnClickListener(new CloseClickListener2(this));
		imageButton = (ImageButton) findViewById(R.id.title_share);
		imageButton.setOnClickListener(new MoreClickListener(this));
	}

	/**
	 * The two flags keep repeated calls from sending duplicate requests while one is pending or
	 * after loading finished.
	 */
	public final void loadData() {
		if (!this.loaded && !this.loading) {
			// 1.显示loading信息
			this.loading = true;
			this.activity.showUncancelableLoading();
			// 2.请求任务列表
			ApiClient.postTaskList(new TaskDetailHandler(this,
					this.activity));
		}
	}

	/**
	 * The ActionCallback hooks have empty bodies, so cancel, confirm and retry do nothing on this
	 * page.
	 */
	@Override
	public final void onCancel() {
	}

	@Override
	public final void onConfirm() {
	}

	@Override
	public final void onRetry() {
	}

}
