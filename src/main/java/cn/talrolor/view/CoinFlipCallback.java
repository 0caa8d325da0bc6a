/*
 * Handles the server reply to a coin guess. Every outcome calls requestStop so the flip loop may
 * wind down, and only applyConfig stores the reply as pendingResult, which FlipInAnimListener
 * later shows.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ConfigHandler;

final class CoinFlipCallback  extends ConfigHandler{
	final  CoinFlipView owner ;
  CoinFlipCallback(CoinFlipView owner,Context context)
  {
	  super(context);
	  this.owner=owner;
  }

  @Override
  public final void handleCommonResult(ApiResult result)
  {
	owner.requestStop();
    super.handleCommonResult(result);
  }

  @Override
  public final void applyConfig(ApiResult result)
  {
    super.applyConfig(result);
    
    // Stored before the stop flag is set, so once the flip count passes minFlips the coin can
    // settle on the matching face.
    owner.pendingResult = result;
    owner.requestStop();
    
  }

  @Override
  public final void onFailure(HttpFailureException e)
  {
	// Without a stored result the loop resets the round and shows nothing.
	owner.requestStop();
    UIUtils.showToast("网络错误，请重试");
  }
}
