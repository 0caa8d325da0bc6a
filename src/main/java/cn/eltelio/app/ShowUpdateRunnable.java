package cn.eltelio.app;

import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.xd.sdk.utils.UIUtils;

import java.io.File;

import kf156.application.MyApplication;

import unnamed.StatsReporter;
import unnamed.UpgradeInfo;

final class ShowUpdateRunnable implements Runnable {
	final SplashActivity owner;
	private final UpgradeInfo upgradeInfo;
	ShowUpdateRunnable(SplashActivity owner, UpgradeInfo updateInfo) {
		super();
		this.owner = owner; 
		this.upgradeInfo = updateInfo;
	}
	  @Override
	  public final void run() {
	      boolean mandatory = this.upgradeInfo.forceUpdate;
	      String url = this.upgradeInfo.updateUrl;
	      DialogInterface.OnClickListener okListener = new UpdateConfirmListener(this, upgradeInfo, url, mandatory);

	      String sdcardCache;
	      if (MyApplication.cacheOnExternal)
	        sdcardCache = Environment.getExternalStorageDirectory() + "/zqb/app/";
	      else
	        sdcardCache = MyApplication.getContext().getCacheDir().getAbsolutePath() + "/";
	      StringBuilder nameBuilder = new StringBuilder(owner.getString(R.string.app_name)).append("_").append(this.upgradeInfo.versionName);
	      String apkName = nameBuilder.toString();
	      StringBuilder pathBuilder = new StringBuilder(sdcardCache).append(apkName).append(".apk");
	      String apkPath = pathBuilder.toString();
	      File file = new File(apkPath);
	      String confirmText;
	      // an already downloaded package can be installed without using traffic
	      if (file.exists()) 
	        confirmText = "免流量升级";
	      else 
	    	confirmText = "升级";
	      String versionTitle;
	      if (TextUtils.isEmpty(this.upgradeInfo.versionTitle)) {
	    	  StringBuilder titleBuilder = new StringBuilder("当前有新版本");
	    	  String versionName;
	          if (TextUtils.isEmpty(this.upgradeInfo.versionName)) 
	              versionName = "";
	          else 
	              versionName = " v" + this.upgradeInfo.versionName + " ";
	          String apkContent = "发布，建议大家即时更新，新版本会增加更多的金币任务，也会提高软件的应用体验。";
	          titleBuilder.append(versionName).append(apkContent);
	          versionTitle = titleBuilder.toString();
	        } else
	        	versionTitle = this.upgradeInfo.versionTitle;
	        String cancel = mandatory ? "退出" : "取消";
	        DialogInterface.OnClickListener dialogListener = new UpdateCancelListener(this, mandatory);
	        UIUtils.alert(this.owner, versionTitle, confirmText, cancel, okListener, dialogListener);
	      StatsReporter.logEvent(this.owner, "p_update_dialog");
	    }
}
