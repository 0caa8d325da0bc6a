/*
 * Receives the app-list response requested by AppListView, and every outcome closes the page's
 * progress indicator. A successful result adds one titled section per task group to the list
 * container. Each section holds a ListView whose adapter sends button taps to the host's download
 * listener, while row taps go to the host itself.
 */
package cn.talrolor.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltelio.app.AppRewardAdapter;
import cn.eltelio.app.R;
import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.TaskInfo;
import unnamed.TaskInfoList;
import unnamed.TaskItem2;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

final class AppListHttpCallback extends ContextResponseHandler<TaskInfoList> {
	// 外层对象
	final AppListView host;
	
	AppListHttpCallback(AppListView instance, Context context) {
		super(context);
		host = instance;
	}
	
	/**
	 * 显示错误信息
	 */
	@Override
	public final void handleCommonResult(ApiResult result) {		
		// Base handling runs first, then the progress indicator is closed so an error result does
		// not leave it showing.
		super.handleCommonResult(result);
		host.activity.dismissProgress();
	}

    @Override
    public final void handleSuccess(Object result) {
        TaskInfoList root = (TaskInfoList)result;
        
		// 关闭进度条
		host.activity.dismissProgress();

        // 判断请求结果
		if (root == null || root.infos == null) {
			return;
		}
		
		// 加载列表内容
		LinearLayout container = (LinearLayout)host.findViewById(R.id.list_container);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (TaskInfo info : root.infos) {
			TaskItem2[] datas = info.tickets;
			// The item is inflated with a null parent, so its size comes from viewParams when it
			// is added to the container below.
			LinearLayout view = (LinearLayout)host.inflater.inflate(
					R.layout.app_list_item, null);
			
			// 初始化标题
			TextView title = (TextView)view.findViewById(R.id.necessaryTitle);
			title.setText(info.znName);
			
			// 应用集合
			ListView list = (ListView)view.findViewById(R.id.app_list);
			AppRewardAdapter adapter = new AppRewardAdapter(host.activity);
			adapter.setClickHandler(host.downloadListener);
			adapter.attachListView(list);
			adapter.addItemArray(datas);
			list.setAdapter(adapter);
			list.setOnItemClickListener(host);
			container.addView(view, viewParams);
		}
    }

	@Override
	public final void onFailure(HttpFailureException e) {		
		host.activity.dismissProgress();
	}
}
