/*
 * Shows the detail page for one task (Activity2): the constructor hides the tab bar, inflates the
 * layout, wires the back and search buttons, shows the loading indicator and requests the task's
 * details through ApiClient.postPayAppDetail with a TaskCallback. The static helpers take the page
 * as an argument. They format sizes, show the upload progress dialog, handle the download button,
 * and build one screenshot upload slot per usage entry. onDownloadStateChanged mirrors download
 * events for this task onto the page's button and progress pairs. showScreenshotSlots must run
 * before setPickedImage, because it allocates pickedUris and creates the slot rows that
 * setPickedImage indexes with pickIndex.
 */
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

public final class AppTaskView extends LinearLayout implements ActionCallback
{
  /**
   * The task shown. Its id filters download events, and a status of 0 makes download events update
   * the second button/progress pair as well.
   */
  Activity2 taskInfo;
  MainActivity activity;
  /**
   * One entry per screenshot slot, null until an image is picked. It is allocated by
   * showScreenshotSlots only when the detail has usage entries.
   */
  Uri[] pickedUris;
  AlertDialog uploadDialog;
  /**
   * Slot that setPickedImage fills; it must be below the number of slots created.
   */
  int pickIndex;
  private LayoutInflater inflater;
  View.OnClickListener clickListener = new AppTaskClickListener(this);

  public AppTaskView(MainActivity activity, Activity2 taskInfo)
  {
    super(activity);
    this.activity = activity;
    // The tab bar stays hidden while this page is showing.
    this.activity.setTabBarVisible(false);
    this.taskInfo = taskInfo;
    this.inflater = LayoutInflater.from(this.activity);
    // Inflating into this view lets the findViewById calls below and in later methods find the
    // layout's children.
    this.inflater.inflate(R.layout.recharge_app_info, this);
    ((TextView)findViewById(R.id.title)).setText(this.taskInfo.title);
    Button backButton = (Button)findViewById(R.id.backBtn);
    backButton.setOnClickListener(new CancelClickListener(this));
    ImageButton searchButton = (ImageButton)findViewById(R.id.searchBtn);
    searchButton.setOnClickListener(new TaskSearchClickListener(this));
    // The loading indicator is shown before the detail request, and TaskCallback receives the
    // result.
    this.activity.showLoading();
    TaskCallback callback = new TaskCallback(this, this.activity);
    ApiClient.postPayAppDetail(this.taskInfo.id, callback);
  }

  // Formats a size given in KB, switching to MB above 1024.
  static String formatSize(int kilobytes)
  {
    String text;
    // The test is strictly greater, so 1024 gives "1024K". 1536 gives 1.5 and "1.5M", and 2048
    // gives "2M" because the "0.#" pattern drops a zero fraction.
    if (kilobytes > 1024)
    {
      DecimalFormat format = new DecimalFormat("0.#");
      text = format.format(kilobytes / 1024.0F) + "M";
    }
    else
    {
      text = kilobytes + "K";
    }
    return text;
  }

  static void showUploadDialog(AppTaskView page, ProgressBar progressBar)
  {
    // The progress bar is the dialog's only content. The dialog is kept in uploadDialog so code
    // holding the page can reach it later.
    page.uploadDialog = new AlertDialog.Builder(page.activity).setTitle("图片上传中").setView(progressBar).create();
    page.uploadDialog.setCancelable(false);
    // A dialog is not shown for a finishing activity, whose window may no longer accept one.
    if (!page.activity.isFinishing())
      page.uploadDialog.show();
  }

  static void handleDownloadClick(AppTaskView page, GameDetail detail)
  {
    // Checks run in order: installed app opens, download state 3 goes straight to install, and
    // only otherwise does the button label or network decide.
    if (AppUtils.isAppInstalled(page.activity, detail.packageName))
    {
      page.activity.openApp(detail);
    }
    else if (AppDownloadManager.getAppState(detail.id) == 3)
    {
      AppDownloadManager.install(detail.id);
    }
    else
    {
      Button button = (Button)page.findViewById(R.id.bottomButton);
      // A startApp label here means the app was expected to be installed but is not found. The
      // label is reset so the next click downloads.
      if (button.getText().equals(page.getResources().getString(R.string.startApp)))
      {
        UIUtils.showToast("应用未安装,请重新下载");
        button.setText(R.string.download);
      }
      else if (DeviceUtils.isNetworkAvailable())
      {
        // Counting and logging happen only when a download is actually queued, not when the
        // network check fails.
        RequestParams2.incrementAdCount();
        StatsReporter.logEvent(page.activity, "o_download");
        AppDownloadManager.addTask(detail);
      }
      else
      {
        UIUtils.showToast("无网络连接，请检查网络后再试");
      }
    }
  }

  static void showScreenshotSlots(AppTaskView page, GameDetail detail)
  {
    // With a null or empty usage list the upload section stays hidden and pickedUris keeps its
    // previous value.
    if ((detail.usageList != null) && (detail.usageList.length != 0))
    {
      page.pickedUris = new Uri[detail.usageList.length];
      page.findViewById(R.id.uploadLayout).setVisibility(View.VISIBLE);
      LinearLayout slots = (LinearLayout)page.findViewById(R.id.uploadFileLayoutGroup);
      LayoutInflater inflater = LayoutInflater.from(page.activity);
      // One listener serves all slots and tells them apart by the index stored in each button's
      // tag.
      ScreenshotClickListener listener = new ScreenshotClickListener(page, detail);
      LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      for (int i = 0; i < detail.usageList.length; i++)
      {
        // Inflating with a null parent ignores the layout's root parameters, so slotParams is
        // supplied when the slot is added.
        LinearLayout slot = (LinearLayout)inflater.inflate(R.layout.recharge_upload, null);
        ((TextView)slot.findViewById(R.id.screenshotName)).setText("截图" + (i + 1) + ":");
        Button button = (Button)slot.findViewById(R.id.upload);
        button.setOnClickListener(listener);
        button.setTag(Integer.valueOf(i));
        ((TextView)slot.findViewById(R.id.screenshotInfo)).setText(detail.usageList[i]);
        slots.addView(slot, slotParams);
      }
    }
  }

  /**
   * The ActionCallback events are ignored on this page.
   */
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
   * Returns false without changing anything when taskInfo is null, the event is for another task
   * id, or the page has no children. Otherwise it updates the views and returns true. State 1
   * carries byte progress, and other codes change labels and visibility.
   */
  public final boolean onDownloadStateChanged(int state, AppDownloadTaskInfo info)
  {
    boolean handled = false;
    if ((this.taskInfo == null) || (this.taskInfo.id != info.id))
      return handled;
    if (getChildCount() == 0)
    {
      L.i("getChildCount=" + getChildCount());
      handled = false;
    }
    else
    {
      // Only a task with status 0 also updates the second pair. Its cases mirror the main pair's
      // layout changes without their side effects, and state 8 shows a fixed label instead.
      if (this.taskInfo.status == 0)
      {
        Button taskButton = (Button)findViewById(R.id.bottomButton1);
        MyProgress taskProgress = (MyProgress)findViewById(R.id.pgsBar1);
        switch (state)
        {
        case 1:
          if (taskProgress.getVisibility() == View.GONE)
          {
            taskButton.setVisibility(View.GONE);
            taskProgress.setVisibility(View.VISIBLE);
          }
          // The maximum is reset only when the total size changes. For example, totalBytes 5000
          // and currentBytes 1200 fill the bar 24%.
          if (taskProgress.getMax() != info.totalBytes)
            taskProgress.setMax((int)info.totalBytes);
          taskProgress.setProgress((int)info.currentBytes);
          break;
        case 2:
          taskButton.setVisibility(View.VISIBLE);
          taskProgress.setVisibility(View.GONE);
          taskButton.setText(R.string.install);
          break;
        case 4:
          taskButton.setVisibility(View.GONE);
          taskProgress.setVisibility(View.VISIBLE);
          break;
        case 5:
          taskButton.setText(R.string.wait);
          break;
        case 7:
          taskButton.setText(R.string.download);
          taskProgress.setVisibility(View.GONE);
          taskButton.setVisibility(View.VISIBLE);
          break;
        case 8:
          taskButton.setText("获取体验资格");
          break;
        default:
          break;
        }
      }
      MyProgress progress = (MyProgress)findViewById(R.id.pgsBar);
      Button button = (Button)findViewById(R.id.bottomButton);
      RelativeLayout buttonLayout = (RelativeLayout)findViewById(R.id.relativeButton);
      // The main pair's state 2 and state 8 cases also trigger actions, not just view changes.
      switch (state)
      {
      case 1:
        if (progress.getVisibility() == View.GONE)
        {
          buttonLayout.setVisibility(View.GONE);
          progress.setVisibility(View.VISIBLE);
        }
        if (progress.getMax() != info.totalBytes)
          progress.setMax((int)info.totalBytes);
        progress.setProgress((int)info.currentBytes);
        break;
      case 2:
        buttonLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        button.setText(R.string.install);
        // State 2 logs the event and starts installation at once, without waiting for a click.
        StatsReporter.logEvent(this.activity, "e_setupStart");
        AppDownloadManager.install(info.id);
        break;
      case 4:
        buttonLayout.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        break;
      case 5:
        button.setText(R.string.wait);
        break;
      case 7:
        button.setText(R.string.download);
        progress.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
        break;
      case 8:
        // State 8 relabels the button to start the app, counts it, and starts the experience for
        // this task.
        button.setText(R.string.startApp);
        RequestParams2.incrementAppCount();
        this.activity.startExperience(this.taskInfo);
        break;
      default:
        break;
      }
      handled = true;
    }
    return handled;
  }

  /**
   * Depends on the uploadFileLayoutGroup children being in the same order as the slot indices
   * created by showScreenshotSlots.
   */
  public final void setPickedImage(Uri uri)
  {
    this.pickedUris[this.pickIndex] = uri;
    TextView fileName = (TextView)((LinearLayout)((LinearLayout)findViewById(R.id.uploadFileLayoutGroup)).getChildAt(this.pickIndex)).findViewById(R.id.fileName);
    fileName.setText("已选取");
  }

  public final void myClick(View view)
  {
    // The back button and the title bar's left button both close the page, search opens the
    // search, and other ids are ignored.
    switch (view.getId())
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
