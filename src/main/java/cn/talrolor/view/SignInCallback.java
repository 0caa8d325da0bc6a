/*
 * Handles the reply to a sign-in submission. Each path dismisses the loading dialog that
 * SignInClickListener opened. Success and the already-checked-in code both record the check-in
 * locally and disable the button, and success also shows the reply and reloads the page data.
 */
package cn.talrolor.view;

import android.content.Context;
import android.widget.Button;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class SignInCallback extends ConfigHandler
{

  private final Button button;
  final SignInClickListener owner;

  SignInCallback(SignInClickListener owner, Context context, Button button)
  {
    super(context);
    this.owner = owner;
    this.button = button;
  }

  @Override
  public final void handleCommonResult(ApiResult result)
  {
    super.handleCommonResult(result);
    owner.owner.activity.dismissProgress();
    // -2: already checked in today
    if(result.code == -2)
    {
      // Recording it locally makes the next CheckInView start with its button disabled.
      RequestParams2.markCheckedIn();
      button.setEnabled(false);
    }
  }

  @Override
  public final void applyConfig(ApiResult config)
  {
    super.applyConfig(config);
    owner.owner.activity.dismissProgress();
    RequestParams2.markCheckedIn();
    button.setEnabled(false);
    config.show(owner.owner.activity);
    // Reloading shows another loading dialog, which SignInLoadCallback dismisses, and refreshes
    // the day count and reward list.
    owner.owner.loadSignInData();
  }

  @Override
  public final void onFailure(HttpFailureException e)
  {
    owner.owner.activity.dismissProgress();
    UIUtils.showToast("网络错误，稍后再尝试");
    // The button stays enabled here, so the user can try again.
    L.e(e);
  }
}
