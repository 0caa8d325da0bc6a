/*
 * Receives the check-in record requested by CheckInView.loadSignInData and dismisses the loading
 * dialog on every path. On success it updates the shared day count, the page count, the title text
 * and the reward list.
 */
package cn.talrolor.view;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;
import cn.eltelio.app.RewardAdapter;
import kf156.application.MyApplication;
import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.DayRecord;

final class SignInLoadCallback extends ContextResponseHandler<DayRecord>
{

  final CheckInView owner;

  SignInLoadCallback(CheckInView owner, Context context)
  {
    super(context);
    this.owner = owner;
  }

  @Override
  public final void handleCommonResult(ApiResult result)
  {
    super.handleCommonResult(result);
    owner.activity.dismissProgress();
  }

  @Override
  public final void handleSuccess(Object obj)
  {
    DayRecord dayrecord = (DayRecord)obj;
    owner.activity.dismissProgress();
    // A null record only dismisses the dialog and leaves the title and list as they were.
    if(dayrecord != null)
    {
        // Stored on the shared tools object, so other code reading day sees the server's value.
        MyApplication.tools.day = dayrecord.day;
    	// Integer division gives one page per three days plus one, so day 7 gives 7 / 3 + 1 = 3
    	// and day 0 gives 1.
    	owner.pages= (dayrecord.day / 3) + 1;
        ((TextView)owner.findViewById(R.id.title_view)).setText(owner.getResources().getString(R.string.sign_day_info, new Object[] {
        		dayrecord.day,owner.pages
        }));
        ListView listView = (ListView)owner.findViewById(R.id.task_listview);
        // The adapter receives the page itself as well as the activity.
        RewardAdapter adapter = new RewardAdapter(owner.activity,owner);
        adapter.addItems(dayrecord.checkinList);
        listView.setAdapter(adapter);
        // Sized after the adapter is set, because the height is measured from the adapter's first
        // row.
        CheckInView.setListHeight(listView,adapter);
    }
  }

  @Override
  public final void onFailure(HttpFailureException e)
  {
    owner.activity.dismissProgress();
    UIUtils.showToast("网络错误，稍后再尝试");
  }
}
