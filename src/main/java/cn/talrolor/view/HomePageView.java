package cn.talrolor.view;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltelio.shop.UiHelper;
import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.AppRewardAdapter;
import cn.eltelio.app.BannerAdapter;
import cn.eltelio.app.MainActivity;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;

import com.xd.sdk.download.AppDownloadHandler;
import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

import java.util.ArrayList;

import kf156.application.MyApplication;
import widget.view.MessageDialog;

import unnamed.ProductItem;
import unnamed.TaskItem2;
import unnamed.TaskPage;
import unnamed.ApiClient;

import cn.eltelio.app.R;

/**
 * Home tab. It holds a task list with a header row, an optional ad carousel with indicator dots,
 * the balance display and four tab buttons.
 */
public final class HomePageView extends LinearLayout
  implements AdapterView.OnItemClickListener, ActionCallback
{
  MainActivity activity;
  boolean isActive;
  /**
   * The "load more" footer is added only while currentPage is below totalPages. Both start at 1,
   * so the footer needs totalPages raised first.
   */
  int currentPage = 1;
  int totalPages = 1;

  AppRewardAdapter adapter;
  private LinearLayout tabOne;
  private LinearLayout tabTwo;
  private LinearLayout tabThree;
  private LinearLayout tabFour;
  private String channelName;
  LinearLayout rootView;
  ListView listView;
  /**
   * These flags guard loadNextPage. loadPage sets loading and finishLoading clears it. markEnd
   * sets reachedEnd, and nothing in this class resets it.
   */
  boolean loading = false;
  boolean reachedEnd = false;
  private long startTime;
  boolean enableDownload;
  int loadedCount;
  View footerView;
  MyGallery gallery;
  LinearLayout indicatorContainer;
  View galleryContainer;
  RelativeLayout galleryLayout;
  BannerAdapter galleryAdapter;
  int currentItem;
  boolean noticeShown;
  private View.OnClickListener tabClickListener = new ShareMenuClickListener(this);
  Handler galleryHandler = new CarouselHandler(this);
  AppDownloadHandler downloadHandler = new DownloadEventHandler(this);
  ArrayList<ProductItem> boutiqueItems = new ArrayList<>();
  Handler refreshHandler = new RefreshHandler(this);


  public HomePageView(MainActivity paramMainActivity, boolean paramBoolean, String paramString)
  {
      this(paramMainActivity, paramBoolean, paramString, (byte)0);
  }

  private HomePageView(MainActivity paramMainActivity, boolean paramBoolean, String paramString, byte paramByte)
  {
      super(paramMainActivity);
      this.activity = paramMainActivity;
      this.isActive = paramBoolean;
      this.channelName = paramString;
      // Always true here, and handed on to the list adapter in bindHomeData.
      this.enableDownload = true;
      this.rootView = ((LinearLayout)LayoutInflater.from(paramMainActivity).inflate(R.layout.appview, this));
      this.listView = ((ListView)this.rootView.findViewWithTag("listView"));
      LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(paramMainActivity).inflate(R.layout.appview_head, null);
      // The header is added before bindHomeData calls setAdapter, which older ListView versions
      // require. onItemClick subtracts the header count for this reason.
      this.listView.addHeaderView(localLinearLayout);
      this.startTime = System.currentTimeMillis();
      TextView localTextView = (TextView)this.rootView.findViewById(R.id.titleBar_text);
      if (TextUtils.isEmpty(null))
      {
        localTextView.setText("首页");
        this.rootView.findViewById(R.id.titleBar_leftBtn).setVisibility(View.INVISIBLE);
      }
      else
      {
        localTextView.setText(null);
        this.rootView.findViewById(R.id.titleBar_leftBtn).setOnClickListener(new RefreshClickListener4(this));
      }
      ImageButton localImageButton = (ImageButton)this.rootView.findViewById(R.id.titleBar_rightBtn);
      localImageButton.setImageResource(R.drawable.top_search);
      localImageButton.setOnClickListener(new RefreshClickListener4(this));
      this.rootView.findViewById(R.id.iconLayout).setVisibility(View.VISIBLE);
      this.tabOne = ((LinearLayout)this.rootView.findViewById(R.id.icon1));
      this.tabTwo = ((LinearLayout)this.rootView.findViewById(R.id.icon2));
      this.tabThree = ((LinearLayout)this.rootView.findViewById(R.id.icon3));
      this.tabFour = ((LinearLayout)this.rootView.findViewById(R.id.icon4));
      this.tabOne.setOnClickListener(this.tabClickListener);
      this.tabTwo.setOnClickListener(this.tabClickListener);
      this.tabThree.setOnClickListener(this.tabClickListener);
      this.tabFour.setOnClickListener(this.tabClickListener);
      findViewById(R.id.aviLayout).setVisibility(View.VISIBLE);
      LinearLayout localLinearLayout1 = (LinearLayout)findViewById(R.id.aviLayout);
      localLinearLayout1.setOnClickListener(new HomeClickListener2(this));

      refreshBalance();
      findViewById(R.id.dbmNoticeLayout).setOnClickListener(new DetailClickListener2(this));
  }

  /**
   * Adds one dot per ad with the first one selected, and nothing for a single ad or none. The
   * width is 10dp but the margins are raw pixels.
   */
  private void buildIndicators(int paramInt)
  {
    LinearLayout.LayoutParams localLayoutParams;
    int i;

    if (paramInt > 1)
    {
      localLayoutParams = new LinearLayout.LayoutParams(ScreenScal.dip2px(10.0F), -2);
      localLayoutParams.leftMargin = 5;
      localLayoutParams.rightMargin = 5;
      i = 0;
      while (i < paramInt)
      {
          if (i == 0){
              ImageView paramView = new ImageView(this.activity);
              paramView.setImageResource(R.drawable.dot_selected);
              paramView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              this.indicatorContainer.addView(paramView, localLayoutParams);
          }else {
              ImageView paramView = new ImageView(this.activity);
                  paramView.setImageResource(R.drawable.dot_normal);
              paramView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              this.indicatorContainer.addView(paramView, localLayoutParams);
          }

        i++;
      }
      // galleryContainer gets one ad's share of the screen width. For example, 1080 px over 3 ads
      // gives 360 px.
      this.galleryContainer.setLayoutParams(new LinearLayout.LayoutParams(ScreenScal.getScreenWidth() / paramInt, -1));
    }
    return;
  }

  // Static entry points used by the listener and callback classes of this package.
  static void requestPage(HomePageView paramHomePageView, int paramInt)
  {
    paramHomePageView.loadPage(paramInt);
  }

  /**
   * Moves galleryContainer sideways between the two pixel offsets over 800 ms. setFillAfter keeps
   * it at the end offset, since a TranslateAnimation does not move the view's layout.
   */
  static void slideIndicator(HomePageView paramHomePageView, int paramInt1, int paramInt2)
  {
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(paramInt1, paramInt2, 0.0F, 0.0F);
    localTranslateAnimation.setFillAfter(true);
    localTranslateAnimation.setDuration(800L);
    paramHomePageView.galleryContainer.startAnimation(localTranslateAnimation);
  }

  static void openTask(HomePageView paramHomePageView, TaskItem2 paramTaskItem2)
  {
    paramHomePageView.startTask(paramTaskItem2);
  }

  /**
   * The carousel is set up only when ads is non-empty. The task adapter, footer and listeners are
   * set up every time.
   */
  static void bindHomeData(HomePageView paramHomePageView, TaskPage paramHomeData)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramHomePageView.activity);
    if ((paramHomeData.rewardTasks != null) && (paramHomeData.rewardTasks.length > 0))
    {
      L.i("adItems.length=" + paramHomeData.rewardTasks.length);
      paramHomePageView.galleryLayout = (RelativeLayout)paramHomePageView.rootView.findViewById(R.id.adLayout);
      paramHomePageView.galleryLayout.setVisibility(View.VISIBLE);
      paramHomePageView.gallery = (MyGallery)paramHomePageView.galleryLayout.findViewById(R.id.gallery);
      int i = paramHomeData.rewardTasks.length;
      paramHomePageView.gallery.setOnItemSelectedListener(new GallerySelectListener(paramHomePageView, i));
      paramHomePageView.indicatorContainer = (LinearLayout)paramHomePageView.galleryLayout.findViewById(R.id.imgDotProgress);
      paramHomePageView.galleryContainer = paramHomePageView.galleryLayout.findViewById(R.id.imgBarProgress);
      paramHomePageView.buildIndicators(i);
      paramHomePageView.galleryAdapter = new BannerAdapter(paramHomePageView.activity, paramHomeData.rewardTasks);
      paramHomePageView.gallery.setAdapter(paramHomePageView.galleryAdapter);
      paramHomePageView.gallery.setAnimationDuration(1500);
      paramHomePageView.gallery.setOnItemClickListener(new ListItemClickListener(paramHomePageView));
      // Starts at position 300 instead of 0, so the adapter must report more than 300 items.
      paramHomePageView.gallery.setSelection(300);
      paramHomePageView.gallery.setLongClickable(false);
      paramHomePageView.gallery.setOnTouchListener(new AutoScrollTouchListener(paramHomePageView));
      // The first carousel step reaches galleryHandler after 4 s as message 0.
      paramHomePageView.galleryHandler.sendEmptyMessageDelayed(0, 4000L);
    }
    paramHomePageView.adapter = new AppRewardAdapter(paramHomePageView.activity, paramHomePageView.enableDownload);
    paramHomePageView.adapter.setOnActionListener(new DownloadStateListener(paramHomePageView));
    // The list shows the filtered tasks, and onItemClick positions index into this filtered list.
    ArrayList<TaskItem2> localArrayList = RequestParams2.filterTasks(paramHomeData.taskList);
    paramHomePageView.adapter.setItems(localArrayList);
    // The footer is added at most once, before setAdapter. It is passed as not selectable, so it
    // never counts as a clicked item.
    if ((paramHomePageView.currentPage < paramHomePageView.totalPages) && (paramHomePageView.listView.getFooterViewsCount() == 0))
    {
      paramHomePageView.footerView = localLayoutInflater.inflate(R.layout.list_more, null);
      paramHomePageView.footerView.setBackgroundResource(R.drawable.list_more_bg);
      ((ImageView)paramHomePageView.footerView.findViewWithTag("updataimage")).setImageResource(R.drawable.list_more_arrow);
      ((ProgressBar)paramHomePageView.footerView.findViewWithTag("loadprogress")).setIndeterminateDrawable(paramHomePageView.getResources().getDrawable(R.drawable.progress_loading));
      paramHomePageView.listView.addFooterView(paramHomePageView.footerView, null, false);
    }
    paramHomePageView.listView.setAdapter(paramHomePageView.adapter);
    paramHomePageView.listView.setOnScrollListener(new ListScrollListener(paramHomePageView));
    paramHomePageView.listView.setOnItemClickListener(paramHomePageView);
  }

  static void showFooterLoading(HomePageView paramHomePageView, boolean paramBoolean)
  {
    paramHomePageView.setFooterLoading(paramBoolean);
  }

  private void startTask(TaskItem2 paramTaskItem2)
  {
    this.activity.handleTaskClick(paramTaskItem2);
  }

  /**
   * Does nothing for a null or empty list and then leaves noticeShown unchanged. Otherwise
   * noticeShown is set first, so showNotice will later skip the balance animation.
   */
  private void showInstallNotice(ArrayList<TaskItem2> paramArrayList)
  {
    if ((paramArrayList == null) || (paramArrayList.size() <= 0))
      return;
    this.noticeShown = true;
    InstallNoticeListener localInstallNoticeListener = new InstallNoticeListener(this, paramArrayList);
    int i = 0;
    String str2 = "";
    for (int j = 0; ; j++)
    {
      if (j >= paramArrayList.size())
      {
        String str1 = "　　安装“" + str2 + "”体验完成后即可轻松得到" + MessageDialog.colorize(UserProfile.formatCount(i) + "金币") + "奖励!";
        if (!TextUtils.isEmpty(MyApplication.tools.welcomeTip))
          str1 = str1 + "<br/>" + MessageDialog.colorize("　　" + MyApplication.tools.welcomeTip);
        MessageDialog.showDialog3Buttons("欢迎加入挣钱吧！", this.activity, TextUtils.isEmpty(str1) ? "" : Html.fromHtml(str1), "不要奖励了", "体验拿金币", localInstallNoticeListener);
        return;
      }

      TaskItem2 localTaskItem2 = paramArrayList.get(j);
      // Names are joined with "、" and multipliers are summed. Tasks "A" (100) and "B" (50) give
      // "A、B" and a total of 150.
      str2 = str2 + (j == 0 ? localTaskItem2.taskName : "、" + localTaskItem2.taskName);
      i += localTaskItem2.multiplier;
    }
  }

  private void setFooterLoading(boolean paramBoolean)
  {
    View localProgressBar;
    View localImageView;
    TextView localTextView;
    if (this.footerView != null)
    {
      if (paramBoolean)
      {
        localProgressBar = this.footerView.findViewWithTag("loadprogress");
        localProgressBar.setVisibility(View.VISIBLE);
        localImageView = this.footerView.findViewWithTag("updataimage");
        localImageView.setVisibility(View.GONE);
        localTextView = (TextView)this.footerView.findViewWithTag("moretext");
        localTextView.setText("加载中...");
      }
      else
      {
        localProgressBar = this.footerView.findViewWithTag("loadprogress");
        localProgressBar.setVisibility(View.GONE);
        localImageView = this.footerView.findViewWithTag("updataimage");
        localImageView.setVisibility(View.VISIBLE);
        localTextView = (TextView)this.footerView.findViewWithTag("moretext");
        localTextView.setText("下拉加载");
      }
    }
    return;
  }

  private CharSequence buildItemText(ProductItem paramProductItem)
  {
    // The winner comes from boutiqueItems at currentItem, not from the item passed in. currentItem
    // must therefore be a valid index there.
    String str = "恭喜" + this.boutiqueItems.get(this.currentItem).winner.getNickname() + "获得[第" + paramProductItem.numberPeriods + "期]" + paramProductItem.title;
    if (!TextUtils.isEmpty(paramProductItem.extraInfo))
      return Html.fromHtml(str + UiHelper.wrapRed(paramProductItem.extraInfo));
    return str;
  }

  private void loadPage(int paramInt)
  {
    // Set before the request so that a second loadNextPage call is ignored while one is running.
    this.loading = true;
    ListPageCallback localListPageCallback = new ListPageCallback(this, this.activity);
    if (RequestParams2.enabled)
      setFooterLoading(true);
    ApiClient.postByPath(this.channelName, paramInt, localListPageCallback);
  }

  static void selectIndicator(HomePageView paramHomePageView, int paramInt)
  {
    // paramInt is a dot position. A value outside the range leaves every dot unselected.
    int i = paramHomePageView.indicatorContainer.getChildCount();
    for (int j = 0; j < i; j++)
      ((ImageView)paramHomePageView.indicatorContainer.getChildAt(j)).setImageResource(j == paramInt ? R.drawable.dot_selected : R.drawable.dot_normal);
  }

  private void refreshBalance()
  {
    if (MyApplication.tools != null)
    {
      L.i("可用金币：" + MyApplication.tools.getAssetScore());
      ((TextView)findViewById(R.id.aviScore)).setText(""+ UserProfile.formatCount(MyApplication.tools.getAssetScore(), false));
      ((TextView)findViewById(R.id.soonBeMoney)).setText(""+UserProfile.formatCount(MyApplication.tools.getAmount(), false));
    }
  }

  static void finishLoading(HomePageView paramHomePageView)
  {
    paramHomePageView.loading = false;
  }

  static void markEnd(HomePageView paramHomePageView)
  {
    paramHomePageView.reachedEnd = true;
  }

  // After the first page is loaded: offer tasks for automatic download on WIFI, or open one after an update.
  static void checkStartupTasks(HomePageView paramHomePageView)
  {
    // Runs only for an active page with the prompt enabled and RequestParams2.enabled off. At most
    // one of three actions runs: an auto-download offer on WIFI, opening the first eligible
    // unopened task after an update, or the pending prompt. PostLoadRunnable is posted in every
    // case.
    if ((!MainActivity.startupPromptDisabled) && (!RequestParams2.enabled) && (paramHomePageView.isActive))
    {
      if ((MyApplication.tools.autoTaskLimit > 0) && (RequestParams2.isAutoTaskOn())
          && ("WIFI".equals(DeviceUtils.getDeviceInfo().networkType)))
      {
        ArrayList<TaskItem2> localArrayList = new ArrayList<>();
        int i = 0;
        for (TaskItem2 localTaskItem2 : paramHomePageView.adapter.getItems())
        {
          // Candidates have state 0, a positive autoDownload and are not installed. Collection
          // stops once autoTaskLimit candidates are kept.
          if ((localTaskItem2.state != 0) || (localTaskItem2.autoDownload <= 0) || (localTaskItem2.installed))
            continue;
          // Each task is compared only with the current head, so only the head is sure to be the
          // best. Unrecommended orders 5, 3, 4 give [3, 5, 4].
          if (localArrayList.size() > 0)
          {
            TaskItem2 localFirstItem = localArrayList.get(0);
            if ((localFirstItem.recommended) && (!localTaskItem2.recommended))
              localArrayList.add(localTaskItem2);
            else if (((localTaskItem2.recommended) && (!localFirstItem.recommended)) || (localTaskItem2.order < localFirstItem.order))
              localArrayList.add(0, localTaskItem2);
            else
              localArrayList.add(localTaskItem2);
          }
          else
          {
            localArrayList.add(localTaskItem2);
          }
          i++;
          if (i >= MyApplication.tools.autoTaskLimit)
            break;
        }
        paramHomePageView.showInstallNotice(localArrayList);
      }
      else if (RequestParams2.isFirstLaunchAfterUpdate())
      {
        L.i("版本更新后首次启动");
        for (TaskItem2 localTaskItem2 : paramHomePageView.adapter.getItems())
        {
          if ((localTaskItem2.state == 0) && (localTaskItem2.multiplier > 0) && (!localTaskItem2.installed)
              && (!paramHomePageView.activity.hasOpened(localTaskItem2.taskId)))
          {
            paramHomePageView.loadBoutiqueDetail(localTaskItem2.taskId);
            break;
          }
        }
      }
      else if ((!paramHomePageView.activity.checkPendingTasks(paramHomePageView.adapter.getItems())) && (RequestParams2.hasPendingPrompt()))
      {
        RequestParams2.showPendingPrompt();
      }
      L.i("loadTodayBoutiqueData over");
      paramHomePageView.listView.post(new ListRefreshRunnable(paramHomePageView));
    }
  }

  /**
   * A non-empty announcement takes priority over the balance animation. That animation runs at
   * most once, because noticeShown is always true afterwards.
   */
  static void showNotice(HomePageView paramHomePageView)
  {
    if (!TextUtils.isEmpty(MyApplication.tools.noticeText))
      MessageDialog.showDialog2Buttons("公告", paramHomePageView.activity, Html.fromHtml(MyApplication.tools.noticeText), "确定", new RetryDialogClickListener(paramHomePageView));
    else if (!paramHomePageView.noticeShown)
      paramHomePageView.animateBalance(MyApplication.tools.getPreviousCoins(), MyApplication.tools.getAssetScore());
    paramHomePageView.noticeShown = true;
  }

  @Override
  public final void onConfirm()
  {
    refreshBalance();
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
   * If the old value is not below the new one, the display just refreshes. Otherwise the first
   * view gets the new value, the second gets the old one, and both animate.
   */
  public final void animateBalance(float paramFloat1, float paramFloat2)
  {
    if (paramFloat1 >= paramFloat2)
      refreshBalance();
    else
    {
      TextView localTextView1 = (TextView)findViewById(R.id.aviScore);
      TextView localTextView2 = (TextView)findViewById(R.id.lastAviScore);
      localTextView1.setText("" + UserProfile.formatCount(paramFloat2, false));
      localTextView2.setText("" + UserProfile.formatCount(paramFloat1, false));
      Animation localAnimation1 = AnimationUtils.loadAnimation(this.activity, R.anim.push_up_in);
      Animation localAnimation2 = AnimationUtils.loadAnimation(this.activity, R.anim.push_up_out);
      FlipAnimationListener localFlipAnimationListener = new FlipAnimationListener(this, localAnimation1, localTextView1, localAnimation2, localTextView2);
      localAnimation1.setAnimationListener(localFlipAnimationListener);
      localAnimation2.setAnimationListener(localFlipAnimationListener);
      localTextView1.startAnimation(localAnimation1);
      localTextView2.startAnimation(localAnimation2);
      L.w("startAnimation");
    }
  }

  public final void loadBoutiqueDetail(long paramLong)
  {
    DownloadListCallback localDownloadListCallback = new DownloadListCallback(this, this.activity);
    ApiClient.postTaskDetail(paramLong, localDownloadListCallback);
  }

  public final void showBoutiqueItem(ProductItem paramProductItem)
  {
    TextView localTextView1 = (TextView)findViewById(R.id.text);
    // The item is stored as the tag of the view whose click listener is DetailClickListener2.
    findViewById(R.id.dbmNoticeLayout).setTag(paramProductItem);
    TextView localTextView2 = (TextView)findViewById(R.id.lastText);
    // The first text is set directly. Later texts move the old text to the second view and animate
    // the swap.
    if (TextUtils.isEmpty(localTextView1.getText()))
      localTextView1.setText(buildItemText(paramProductItem));
    else
    {
      localTextView2.setText(localTextView1.getText());
      localTextView1.setText(buildItemText(paramProductItem));
      Animation localAnimation1 = AnimationUtils.loadAnimation(this.activity, R.anim.push_up_in);
      Animation localAnimation2 = AnimationUtils.loadAnimation(this.activity, R.anim.push_up_out);
      FlipAnimationListener localTitleAnimationListener = new FlipAnimationListener(this, localAnimation1, localTextView1, localAnimation2, localTextView2);
      localAnimation1.setAnimationListener(localTitleAnimationListener);
      localAnimation2.setAnimationListener(localTitleAnimationListener);
      localTextView1.startAnimation(localAnimation1);
      localTextView2.startAnimation(localAnimation2);
    }
  }

  /**
   * Skipped while a load runs or after the end. currentPage is passed unchanged, so it must
   * already hold the page wanted next.
   */
  public final void loadNextPage()
  {
    if ((this.reachedEnd) || (this.loading))
      return;
    // The full-screen loading indicator appears unless the page is active and
    // RequestParams2.enabled is on.
    if ((!this.isActive) || (!RequestParams2.enabled))
      this.activity.showLoading();
    loadPage(this.currentPage);
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Positions include header rows. A position outside the adapter range, such as a header click,
    // opens nothing.
    int i = paramInt - ((ListView)paramAdapterView).getHeaderViewsCount();
    int j;
    if (i < 0)
      return;
    else if (i >= this.adapter.getCount())
      return;
    else
      j = i;
    startTask((TaskItem2)this.adapter.getItem(j));
  }
}
