/*
 * Handles the reply to the sign-in task request, and every outcome clears SignInView's loading
 * flag and dismisses the progress dialog. A successful reply marks the view as loaded and fills up
 * to four grids, each from its own list after ads are filtered out, and stores each adapter on the
 * view for later updates. A common-result reply or a network failure removes the sign-in page from
 * the activity instead.
 */
package cn.talrolor.view;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.TaskGroups;

final class SignInDataCallback extends ContextResponseHandler<TaskGroups>
{
    SignInDataCallback(SignInView signInView, Context context)
    {
        super(context);
        this.signInView = signInView;
    }

    @Override
    public void handleCommonResult(ApiResult res)
    {
        // The base handling runs first; loaded stays false, so loadSignInData may request again.
        super.handleCommonResult(res);
        // finish loading
        signInView.loading = false;
        signInView.activity.dismissProgress();
        // remove child
        signInView.activity.removeChildPage(signInView);
    }

    @Override
    public void handleSuccess(Object responseObj)
    {
        // result to data instance
        final TaskGroups taskInstance = (TaskGroups) responseObj;

        // mark loaded
        signInView.loaded = true;
        // Because loaded is now true, loadSignInData skips any later request for this view.
        signInView.loading = false;
        signInView.activity.dismissProgress();

        // filter ads
        taskInstance.totalList = RequestParams2.filterAds(taskInstance.totalList);

        // fill view data
        if (taskInstance.totalList != null && taskInstance.totalList.size() > 0)
        {
            L.i("findViewById(R.id.todayLayout) = " + signInView.findViewById(R.id.todayLayout));
            signInView.findViewById(R.id.todayLayout).setVisibility(View.VISIBLE);
            GridView gridView = (GridView) signInView.findViewById(R.id.todayGrid);
            // The comparison is true only for the today grid, because resource ids differ. Only
            // that grid shows sign-in progress; the other three show rewards.
            SignInGridAdapter adapter = new SignInGridAdapter(signInView, taskInstance.totalList, R.id.todayGrid == R.id.todayGrid);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new SignInItemClickListener(signInView));
            // Kept so that completeSignIn and advanceSignIn can find items by id and refresh this
            // grid.
            signInView.firstAdapter = adapter;
        }

        // filter ads
        taskInstance.newList = RequestParams2.filterAds(taskInstance.newList);

        // A null or empty list after filtering leaves its section untouched and its adapter field
        // null, and SignInView's update methods check for that null before use.
        if (taskInstance.newList != null && taskInstance.newList.size() > 0)
        {
            signInView.findViewById(R.id.secondLayout).setVisibility(View.VISIBLE);
            GridView gridView = (GridView) signInView.findViewById(R.id.secondGrid);
            SignInGridAdapter adapter = new SignInGridAdapter(signInView, taskInstance.newList, R.id.secondGrid ==
                R.id.todayGrid);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new SignInItemClickListener(signInView));
            signInView.secondAdapter = adapter;
        }

        // filter ads
        taskInstance.ongoingList = RequestParams2.filterAds(taskInstance.ongoingList);

        if (taskInstance.ongoingList != null && taskInstance.ongoingList.size() > 0)
        {
            signInView.findViewById(R.id.thirdLayout).setVisibility(View.VISIBLE);
            GridView gridView = (GridView) signInView.findViewById(R.id.thirdGrid);
            SignInGridAdapter adapter = new SignInGridAdapter(signInView, taskInstance.ongoingList, R.id.thirdGrid ==
                R.id.todayGrid);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new SignInItemClickListener(signInView));
            signInView.thirdAdapter = adapter;
        }

        // filter ads
        taskInstance.finishedList = RequestParams2.filterAds(taskInstance.finishedList);

        if (taskInstance.finishedList != null && taskInstance.finishedList.size() > 0)
        {
            signInView.findViewById(R.id.fourthLayout).setVisibility(View.VISIBLE);
            GridView gridView = (GridView) signInView.findViewById(R.id.fourthGrid);
            SignInGridAdapter adapter = new SignInGridAdapter(signInView, taskInstance.finishedList, R.id.fourthGrid ==
                R.id.todayGrid);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new SignInItemClickListener(signInView));
            // completeSignIn removes finished items from this adapter by id.
            signInView.fourthAdapter = adapter;
        }

    }

    @Override
    public void onFailure(HttpFailureException e)
    {
        signInView.loading = false;
        signInView.activity.dismissProgress();
        // Shows the HTTP status code and message in a toast before closing the page.
        UIUtils.showToast("网络连接错误 code=" + e.getStatusCode() + " : " + e.getMessage());
        // remove child
        signInView.activity.removeChildPage(signInView);
    }

    final SignInView signInView;
}
