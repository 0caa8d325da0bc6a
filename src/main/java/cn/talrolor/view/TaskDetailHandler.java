/*
 * Fills the task reward page from a TaskLists reply. A non-null reply marks the page loaded,
 * builds its views and sets the coin amount. It then appends one row per entry to each of four
 * sections, hides a section's title when its array is null or empty, and wires the clear button. A
 * null reply, a common API result and a network failure all go through resolveTypes, which clears
 * the loading state, dismisses the progress dialog and removes the page.
 */
package cn.talrolor.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.eltelio.app.R;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.TaskEntry;
import unnamed.TaskLists;

final class TaskDetailHandler extends ContextResponseHandler<TaskLists> {
	final TaskRewardView page;
	
	TaskDetailHandler(TaskRewardView taskRewardView, Context context) {
		super(context);
        this.page = taskRewardView;
	}
	
	/**
	 * This is the shared exit for every outcome that cannot fill the page, so the page is taken
	 * down instead of being left half-built.
	 */
	private void resolveTypes() {
		TaskRewardView.clearLoading(this.page);
        this.page.activity.dismissProgress();
        this.page.activity.removeChildPage(this.page);
    }

	@Override
	public final void handleCommonResult(ApiResult result) {
		// The base handling runs before the page is removed.
		super.handleCommonResult(result);
        resolveTypes();
	}
	
	@Override
	public final void handleSuccess(Object response) {
        TaskLists value = (TaskLists) response;
        if (value == null) {
            resolveTypes();
        } else {
        	TaskRewardView.markLoaded(this.page);
        	this.page.initView();
            this.page.activity.dismissProgress();
            TaskRewardView.setCoins(this.page, value.amount);
            // Sections are filled in a fixed order, and each passes its own type to
            // createTaskItem: 0 for new_user_list, 1 for active_list, 2 for invite_list and 3 for
            // other_list. For example, an activeList of three entries adds three rows of type 1.
            if (value.newList == null || value.newList.length <= 0) {
                this.page.findViewById(R.id.new_user_title).setVisibility(View.GONE);
            } else {
                LinearLayout layout = (LinearLayout) this.page.findViewById(R.id.new_user_list);
                TaskEntry[] newTaskNewList = value.newList;
                int length = newTaskNewList.length;
                for (int i = 0; i < length; i++) {
                    TaskEntry test_view = newTaskNewList[i];
                    // Rows are appended with addView, so each layout keeps any children it already
                    // held.
                    layout.addView(TaskRewardView.createTaskItem(this.page, 0, test_view));
                }
            }
            if (value.activeList == null || value.activeList.length <= 0) {
                this.page.findViewById(R.id.active_title).setVisibility(View.GONE);
            } else {
                LinearLayout layout2 = (LinearLayout) this.page.findViewById(R.id.active_list);
                TaskEntry[] newTaskActive = value.activeList;
                int length = newTaskActive.length;
                for (int i2 = 0; i2 < length; i2++) {
                    TaskEntry test_view = newTaskActive[i2];
                    layout2.addView(TaskRewardView.createTaskItem(this.page, 1, test_view));
                }
            }
            if (value.ticketList == null || value.ticketList.length <= 0) {
                this.page.findViewById(R.id.invite_title).setVisibility(View.GONE);
            } else {
                LinearLayout layout3 = (LinearLayout) this.page.findViewById(R.id.invite_list);
                TaskEntry[] newTaskInvite = value.ticketList;
                int length = newTaskInvite.length;
                for (int i3 = 0; i3 < length; i3++) {
                    TaskEntry test_view = newTaskInvite[i3];
                    layout3.addView(TaskRewardView.createTaskItem(this.page, 2, test_view));
                }
            }
            if (value.otherList == null || value.otherList.length <= 0) {
                this.page.findViewById(R.id.other_title).setVisibility(View.GONE);
            } else {
                LinearLayout layout4 = (LinearLayout) this.page.findViewById(R.id.other_list);
                TaskEntry[] newTaskOther = value.otherList;
                int length = newTaskOther.length;
                for (int i4 = 0; i4 < length; i4++) {
                    TaskEntry test_view = newTaskOther[i4];
                    layout4.addView(TaskRewardView.createTaskItem(this.page, 3, test_view));
                }
            }
            ((Button) this.page.findViewById(R.id.clear)).setOnClickListener(
            		new TaskDetailClickListener(this));
        }
	}
    
	@Override
	public final void onFailure(HttpFailureException error) {
		// The toast shows the HTTP status code and the message before the page is closed.
		UIUtils.showToast("加载任务出错 code=" + error.getStatusCode() + ":" + error.getMessage());
        resolveTypes();
	}
}
