/*
 * Handles the buttons of the upgrade prompt. The positive button (-1,
 * DialogInterface.BUTTON_POSITIVE) logs an "o_update" event and opens the update dialog with the
 * download url and an apk name. Any other button opens a second alert warning that skipping leaves
 * bugs unfixed. That alert's buttons go to UpdateDialogClickListener with the same force flag,
 * info and url.
 */
package cn.eltelio.app;

import android.content.DialogInterface;

import com.xd.sdk.utils.UIUtils;

import unnamed.StatsReporter;
import unnamed.UpgradeInfo;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
  final ShowUpdateRunnable owner;
  private final UpgradeInfo info;
  private final String url;
  private final boolean forceUpdate;
  UpdateConfirmListener(ShowUpdateRunnable owner, UpgradeInfo updateInfo, String updateUrl, boolean updateOption) {
    super(); 
    this.owner = owner;
    this.info = updateInfo;
    this.url = updateUrl;
    this.forceUpdate = updateOption;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
	      if (which == -1) {
	        StatsReporter.logEvent(this.owner.owner, "o_update");
	        SplashActivity splashActivity = this.owner.owner;
	        // The name is the app name, an underscore and the version name; for example, app name
	        // X and version 2.1 give "X_2.1".
	        StringBuilder nameBuilder = new StringBuilder(this.owner.owner.getString(R.string.app_name)).append("_").append(this.info.versionName);
	        String apkName = nameBuilder.toString();
	        SplashActivity.showUpdateDialog(splashActivity, this.url, apkName, this.forceUpdate);
	      } else {
	    	  UpdateDialogClickListener noticeListener = new UpdateDialogClickListener(this, this.forceUpdate, this.info, this.url);
	    	  UIUtils.alert(this.owner.owner,
	    			  "退出升级将不能修正软件BUG,无法体验软件的最新功能。",
	    			  "暂不升级", "升级", noticeListener, (DialogInterface.OnCancelListener) null);
	      }
	    }
}
