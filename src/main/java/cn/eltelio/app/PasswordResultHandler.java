/*
 * Reacts to a server reply for a purchase confirmation. Every outcome shows a toast and hides the
 * progress indicator of the outer activity, reached through the owning listener. A non-negative
 * result code also sets that activity's result to RESULT_OK and finishes it.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.ExtraConfigHandler;

class PasswordResultHandler extends ExtraConfigHandler {
	final PurchaseConfirmListener owner;
	PasswordResultHandler(PurchaseConfirmListener owner, Context context) {
		super(context); 
		this.owner = owner;
	}
	@Override
	public final void applyConfig(ApiResult result) {
	      super.applyConfig(result);
	      int code = result.code;
	      if (code >= 0) {
	    	  this.showError(result.message);
	    	  owner.owner.setResult(-1);
	    	  owner.owner.finish();
	      } else {
	    	  // Negative codes are shown together with the code; for example, code -2 with message
	    	  // "fail" gives "code=-2 : fail".
	    	  String str = "code=" + result.code + " : " + result.message;
	    	  this.showError(str);
	      }
	    }
	@Override
	public final void handleCommonResult(ApiResult apiResult) {
		String message = apiResult.message;
		this.showError(message);
	    }
	private void showError(String message) {
		UIUtils.showToast(message);
		this.owner.owner.dismissProgress();
	    }
	@Override
	public final void onFailure(HttpFailureException e) {
		super.onFailure(e);
		String message = e.getMessage();
		this.showError(message);
	    }
}
