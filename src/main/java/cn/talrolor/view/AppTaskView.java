package cn.talrolor.view;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadTaskInfo;
import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import java.text.DecimalFormat;

import widget.view.MyProgress;

import unnamed.Activity2;
import unnamed.AppUtils;
import unnamed.StatsReporter;
import unnamed.GameDetail;
import unnamed.ApiClient;

import cn.eltelio.app.R;

/**
 * Detail page for one task. It hides the tab bar when created, shows only the title until the
 * detail request answers, and updates its download views from state changes whose id matches this
 * task.
 */
public final class AppTaskView extends LinearLayout implements ActionCallback
{
  Activity2 taskInfo;
  MainActivity activity;
  /**
   * One entry per screenshot slot, at the same index as that slot's button tag. Stays null until
   * showScreenshotSlots finds at least one tip.
   */
  Uri[] pickedUris;
  AlertDialog uploadDialog;
  /**
   * Index of the slot that the next setPickedImage call fills.
   */
  int pickIndex;
  private LayoutInflater inflater;
  View.OnClickListener clickListener = new AppTaskClickListener(this);

  public AppTaskView(MainActivity paramMainActivity, Activity2 paramActivity2)
  {
    super(paramMainActivity);
    this.activity = paramMainActivity;
    this.activity.setTabBarVisible(false);
    this.taskInfo = paramActivity2;
    this.inflater = LayoutInflater.from(this.activity);
    this.inflater.inflate(R.layout.recharge_app_info, this);
    ((TextView)findViewById(R.id.title)).setText(this.taskInfo.title);
    Button localButton = (Button)findViewById(R.id.backBtn);
    localButton.setOnClickListener(new CancelClickListener(this));
    ImageButton localImageButton = (ImageButton)findViewById(R.id.searchBtn);
    localImageButton.setOnClickListener(new BackClickListener3(this));
    // The detail is requested asynchronously, so the rest of the page stays empty until
    // TaskCallback runs.
    this.activity.showLoading();
    TaskCallback localTaskCallback = new TaskCallback(this, this.activity);
    ApiClient.postPayAppDetail(this.taskInfo.id, localTaskCallback);
  }

  // Formats a size given in KB, switching to MB above 1024.
  static String formatSize(int paramInt)
  {
    String str;
    // Exactly 1024 stays in kilobytes as "1024K". 1536 gives "1.5M", and "0.#" drops a zero
    // fraction, so 2048 gives "2M".
    if (paramInt > 1024)
    {
      DecimalFormat localDecimalFormat = new DecimalFormat("0.#");
      str = localDecimalFormat.format(paramInt / 1024.0F) + "M";
    }
    else
    {
      str = paramInt + "K";
    }
    return str;
  }

  /**
   * The dialog cannot be cancelled by the user, so it stays up until code dismisses uploadDialog.
   * It is not shown over a finishing activity, but the field is set either way.
   */
  static void showUploadDialog(AppTaskView paramAppTaskView, ProgressBar paramProgressBar)
  {
    paramAppTaskView.uploadDialog = new AlertDialog.Builder(paramAppTaskView.activity).setTitle("图片上传中").setView(paramProgressBar).create();
    paramAppTaskView.uploadDialog.setCancelable(false);
    if (!paramAppTaskView.activity.isFinishing())
      paramAppTaskView.uploadDialog.show();
  }

  /**
   * Checks run in order. An installed app is opened, and download state 3 goes straight to
   * install. Only after both checks can a new download be queued.
   */
  static void handleDownloadClick(AppTaskView paramAppTaskView, GameDetail paramTaskDetail)
  {
    if (AppUtils.isAppInstalled(paramAppTaskView.activity, paramTaskDetail.packageName))
    {
      paramAppTaskView.activity.openApp(paramTaskDetail);
    }
    else if (AppDownloadManager.getAppState(paramTaskDetail.id) == 3)
    {
      AppDownloadManager.install(paramTaskDetail.id);
    }
    else
    {
      Button localButton = (Button)paramAppTaskView.findViewById(R.id.bottomButton);
      // The button carries the text set for state 8 in onDownloadStateChanged. Seeing it here
      // means the app is no longer installed, so the button returns to the text that state 7 uses.
      if (localButton.getText().equals(paramAppTaskView.getResources().getString(R.string.startApp)))
      {
        UIUtils.showToast("应用未安装,请重新下载");
        localButton.setText(R.string.download);
      }
      else if (DeviceUtils.isNetworkAvailable())
      {
        // Counters are recorded only when a task is really queued, never without network.
        RequestParams2.incrementAdCount();
        StatsReporter.logEvent(paramAppTaskView.activity, "o_download");
        AppDownloadManager.addTask(paramTaskDetail);
      }
      else
      {
        UIUtils.showToast("无网络连接，请检查网络后再试");
      }
    }
  }

  /**
   * Builds one slot per screenshot tip. Null or empty tips leave the page and pickedUris
   * unchanged. Slot labels are one-based, so index 0 reads "截图1:".
   */
  static void showScreenshotSlots(AppTaskView paramAppTaskView, GameDetail paramTaskDetail)
  {
    if ((paramTaskDetail.usageList != null) && (paramTaskDetail.usageList.length != 0))
    {
      paramAppTaskView.pickedUris = new Uri[paramTaskDetail.usageList.length];
      paramAppTaskView.findViewById(R.id.uploadLayout).setVisibility(View.VISIBLE);
      LinearLayout localLinearLayout = (LinearLayout)paramAppTaskView.findViewById(R.id.uploadFileLayoutGroup);
      LayoutInflater localLayoutInflater = LayoutInflater.from(paramAppTaskView.activity);
      // A single listener serves every slot and tells them apart by the Integer tag.
      ScreenshotClickListener localScreenshotClickListener = new ScreenshotClickListener(paramAppTaskView, paramTaskDetail);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
      for (int i = 0; i < paramTaskDetail.usageList.length; i++)
      {
        LinearLayout localSlotLayout = (LinearLayout)localLayoutInflater.inflate(R.layout.recharge_upload, null);
        ((TextView)localSlotLayout.findViewById(R.id.screenshotName)).setText("截图" + (i + 1) + ":");
        Button localButton = (Button)localSlotLayout.findViewById(R.id.upload);
        localButton.setOnClickListener(localScreenshotClickListener);
        localButton.setTag(Integer.valueOf(i));
        ((TextView)localSlotLayout.findViewById(R.id.screenshotInfo)).setText(paramTaskDetail.usageList[i]);
        // Child order in the container equals the tag index, and setPickedImage relies on this.
        localLinearLayout.addView(localSlotLayout, localLayoutParams);
      }
    }
  }

  @Override
  public final void onConfirm()
  {
  }

  @Override
  public final void onCancel()
  {
  }

  @Override
  public final void onRetry()
  {
  }

  /**
   * Returns false for another task's event or when the view has no children, and true once
   * handled. The upper pair of views changes only while status is 0; the lower pair always
   * changes.
   */
  public final boolean onDownloadStateChanged(int paramInt, AppDownloadTaskInfo paramAppDownloadTaskInfo)
  {
    boolean flag = false;
    if ((this.taskInfo == null) || (this.taskInfo.id != paramAppDownloadTaskInfo.id))
      return flag;
    if (getChildCount() == 0)
    {
      L.i("getChildCount=" + getChildCount());
      flag = false;
    }
    else
    {
      if (this.taskInfo.status == 0)
      {
        Button localButton1 = (Button)findViewById(R.id.bottomButton1);
        MyProgress localMyProgress1 = (MyProgress)findViewById(R.id.pgsBar1);
        switch (paramInt)
        {
        case 1:
          if (localMyProgress1.getVisibility() == 8)
          {
            localButton1.setVisibility(View.GONE);
            localMyProgress1.setVisibility(View.VISIBLE);
          }
          // Max and progress are in bytes and are cast to int. setMax runs only when the total
          // differs.
          if (localMyProgress1.getMax() != paramAppDownloadTaskInfo.totalBytes)
            localMyProgress1.setMax((int)paramAppDownloadTaskInfo.totalBytes);
          localMyProgress1.setProgress((int)paramAppDownloadTaskInfo.currentBytes);
          break;
        case 2:
          localButton1.setVisibility(View.VISIBLE);
          localMyProgress1.setVisibility(View.GONE);
          localButton1.setText(R.string.install);
          break;
        case 4:
          localButton1.setVisibility(View.GONE);
          localMyProgress1.setVisibility(View.VISIBLE);
          break;
        case 5:
          localButton1.setText(R.string.wait);
          break;
        case 7:
          localButton1.setText(R.string.download);
          localMyProgress1.setVisibility(View.GONE);
          localButton1.setVisibility(View.VISIBLE);
          break;
        case 8:
          localButton1.setText("获取体验资格");
          break;
        default:
          break;
        }
      }
      MyProgress localMyProgress2 = (MyProgress)findViewById(R.id.pgsBar);
      Button localButton2 = (Button)findViewById(R.id.bottomButton);
      RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(R.id.relativeButton);
      switch (paramInt)
      {
      case 1:
        if (localMyProgress2.getVisibility() == 8)
        {
          localRelativeLayout.setVisibility(View.GONE);
          localMyProgress2.setVisibility(View.VISIBLE);
        }
        if (localMyProgress2.getMax() != paramAppDownloadTaskInfo.totalBytes)
          localMyProgress2.setMax((int)paramAppDownloadTaskInfo.totalBytes);
        localMyProgress2.setProgress((int)paramAppDownloadTaskInfo.currentBytes);
        break;
      case 2:
        localRelativeLayout.setVisibility(View.VISIBLE);
        localMyProgress2.setVisibility(View.GONE);
        localButton2.setText(R.string.install);
        // Only this lower block starts installation on state 2. The upper block just changes its
        // button.
        StatsReporter.logEvent(this.activity, "e_setupStart");
        AppDownloadManager.install(paramAppDownloadTaskInfo.id);
        break;
      case 4:
        localRelativeLayout.setVisibility(View.GONE);
        localMyProgress2.setVisibility(View.VISIBLE);
        break;
      case 5:
        localButton2.setText(R.string.wait);
        break;
      case 7:
        localButton2.setText(R.string.download);
        localMyProgress2.setVisibility(View.GONE);
        localRelativeLayout.setVisibility(View.VISIBLE);
        break;
      case 8:
        // handleDownloadClick compares against this text to notice a later uninstall.
        localButton2.setText(R.string.startApp);
        RequestParams2.incrementAppCount();
        this.activity.startExperience(this.taskInfo);
        break;
      default:
        break;
      }
      flag = true;
    }
    return flag;
  }

  /**
   * Needs pickedUris from showScreenshotSlots and a pickIndex naming an existing slot. The slot's
   * child position is used as the index.
   */
  public final void setPickedImage(Uri paramUri)
  {
    this.pickedUris[this.pickIndex] = paramUri;
    TextView localTextView = (TextView)((LinearLayout)((LinearLayout)findViewById(R.id.uploadFileLayoutGroup)).getChildAt(this.pickIndex)).findViewById(R.id.fileName);
    localTextView.setText("已选取");
  }

  /**
   * Two ids close the page, one opens search, and other ids are ignored.
   */
  public final void myClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.backBtn:
    case R.id.titleBar_leftBtn:
      this.activity.removeChildPage(this);
      break;
    case R.id.searchBtn:
      this.activity.openSearch();
      break;
    default:
      break;
    }
  }
}
