/*
 * Runs the home page: the constructor inflates the layout, adds the list header, sets the title
 * and wires the search, tab, balance and notice listeners, then shows the balance. bindHomeData
 * fills it from a TaskPage with an optional banner gallery, its dot and bar indicators, a delayed
 * handler message, the task adapter, a load-more footer, and scroll and item listeners. Paging
 * goes through loadNextPage and loadPage, which send ApiClient.postByPath with a ListPageCallback.
 * The loading and reachedEnd flags, cleared and set through finishLoading and markEnd, keep
 * requests from overlapping or repeating. checkStartupTasks picks one startup prompt, and the
 * balance and boutique winner lines change with paired push-up animations.
 */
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

public final class HomePageView extends LinearLayout
  implements AdapterView.OnItemClickListener, ActionCallback
{
  MainActivity activity;
  /**
   * Startup prompts run only when true; when false, loadNextPage always shows the activity's
   * loading indicator.
   */
  boolean isActive;
  /**
   * The footer is added only while currentPage is below totalPages, and loadNextPage requests
   * currentPage.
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
   * While either flag is true, loadNextPage sends no request. loadPage sets loading, finishLoading
   * clears it, and markEnd sets reachedEnd.
   */
  boolean loading = false;
  boolean reachedEnd = false;
  private long startTime;
  boolean enableDownload;
  int loadedCount;
  /**
   * Null until bindHomeData adds a footer, and setFooterLoading does nothing while it is null.
   */
  View footerView;
  MyGallery gallery;
  LinearLayout indicatorContainer;
  View galleryContainer;
  RelativeLayout galleryLayout;
  BannerAdapter galleryAdapter;
  /**
   * Index into boutiqueItems whose winner's nickname buildItemText uses; it must be a valid index
   * when that method runs.
   */
  int currentItem;
  /**
   * Set by showInstallNotice and showNotice. While it is false, showNotice animates the balance
   * instead of only marking the notice shown.
   */
  boolean noticeShown;
  private View.OnClickListener tabClickListener = new ShareMenuClickListener(this);
  Handler galleryHandler = new CarouselHandler(this);
  AppDownloadHandler downloadHandler = new DownloadEventHandler(this);
  ArrayList<ProductItem> boutiqueItems = new ArrayList<>();
  Handler refreshHandler = new RefreshHandler(this);


  public HomePageView(MainActivity activity, boolean isActive, String channelName)
  {
      // The byte argument only selects the private constructor.
      this(activity, isActive, channelName, (byte)0);
  }

  private HomePageView(MainActivity activity, boolean isActive, String channelName, byte unused)
  {
      super(activity);
      this.activity = activity;
      this.isActive = isActive;
      this.channelName = channelName;
      this.enableDownload = true;
      // With a parent and attachToRoot true, inflate returns the parent, so rootView is this view.
      this.rootView = ((LinearLayout)LayoutInflater.from(activity).inflate(R.layout.appview, this));
      this.listView = ((ListView)this.rootView.findViewWithTag("listView"));
      LinearLayout header = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.appview_head, null);
      // The header is added before bindHomeData calls setAdapter; older Android versions require
      // headers to be added before the adapter is set.
      this.listView.addHeaderView(header);
      this.startTime = System.currentTimeMillis();
      TextView title = (TextView)this.rootView.findViewById(R.id.titleBar_text);
      if (TextUtils.isEmpty(null))
      {
        title.setText("首页");
        this.rootView.findViewById(R.id.titleBar_leftBtn).setVisibility(View.INVISIBLE);
      }
      else
      {
        title.setText(null);
        this.rootView.findViewById(R.id.titleBar_leftBtn).setOnClickListener(new HomeSearchClickListener(this));
      }
      ImageButton searchButton = (ImageButton)this.rootView.findViewById(R.id.titleBar_rightBtn);
      searchButton.setImageResource(R.drawable.top_search);
      searchButton.setOnClickListener(new HomeSearchClickListener(this));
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
      LinearLayout balanceLayout = (LinearLayout)findViewById(R.id.aviLayout);
      balanceLayout.setOnClickListener(new BalanceClickListener(this));

      // Shows the stored balance right away; animateBalance and onConfirm update it later.
      refreshBalance();
      // showBoutiqueItem tags this layout with the item currently shown.
      findViewById(R.id.dbmNoticeLayout).setOnClickListener(new DetailClickListener2(this));
  }

  private void buildIndicators(int count)
  {
    LinearLayout.LayoutParams dotParams;
    int i;

    // With zero or one banner no dots are added and the bar keeps its layout width.
    if (count > 1)
    {
      dotParams = new LinearLayout.LayoutParams(ScreenScal.dip2px(10.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
      dotParams.leftMargin = 5;
      dotParams.rightMargin = 5;
      i = 0;
      while (i < count)
      {
          if (i == 0){
              ImageView dot = new ImageView(this.activity);
              dot.setImageResource(R.drawable.dot_selected);
              dot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              this.indicatorContainer.addView(dot, dotParams);
          }else {
              ImageView dot = new ImageView(this.activity);
                  dot.setImageResource(R.drawable.dot_normal);
              dot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
              this.indicatorContainer.addView(dot, dotParams);
          }

        i++;
      }
      // The bar gets an equal share of the screen width, for example 1080 px over 4 banners gives
      // 270 px. The dot margins above are raw pixels, unlike the dot width.
      this.galleryContainer.setLayoutParams(new LinearLayout.LayoutParams(ScreenScal.getScreenWidth() / count, LinearLayout.LayoutParams.MATCH_PARENT));
    }
    return;
  }

  // Static entry points used by the listener and callback classes of this package.
  static void requestPage(HomePageView page, int pageIndex)
  {
    page.loadPage(pageIndex);
  }

  static void slideIndicator(HomePageView page, int fromX, int toX)
  {
    // Moves the bar only horizontally, over 800 ms. setFillAfter keeps it drawn at toX after the
    // animation ends, though its layout position does not change.
    TranslateAnimation slide = new TranslateAnimation(fromX, toX, 0.0F, 0.0F);
    slide.setFillAfter(true);
    slide.setDuration(800L);
    page.galleryContainer.startAnimation(slide);
  }

  static void openTask(HomePageView page, TaskItem2 task)
  {
    page.startTask(task);
  }

  static void bindHomeData(HomePageView page, TaskPage data)
  {
    LayoutInflater inflater = LayoutInflater.from(page.activity);
    // The banner area stays hidden unless there is at least one reward task.
    if ((data.rewardTasks != null) && (data.rewardTasks.length > 0))
    {
      L.i("adItems.length=" + data.rewardTasks.length);
      page.galleryLayout = (RelativeLayout)page.rootView.findViewById(R.id.adLayout);
      page.galleryLayout.setVisibility(View.VISIBLE);
      page.gallery = (MyGallery)page.galleryLayout.findViewById(R.id.gallery);
      int i = data.rewardTasks.length;
      // The selection listener gets the banner count.
      page.gallery.setOnItemSelectedListener(new GallerySelectListener(page, i));
      page.indicatorContainer = (LinearLayout)page.galleryLayout.findViewById(R.id.imgDotProgress);
      page.galleryContainer = page.galleryLayout.findViewById(R.id.imgBarProgress);
      page.buildIndicators(i);
      page.galleryAdapter = new BannerAdapter(page.activity, data.rewardTasks);
      page.gallery.setAdapter(page.galleryAdapter);
      page.gallery.setAnimationDuration(1500);
      page.gallery.setOnItemClickListener(new ListItemClickListener(page));
      page.gallery.setSelection(300);
      page.gallery.setLongClickable(false);
      page.gallery.setOnTouchListener(new AutoScrollTouchListener(page));
      // The first carousel message goes to galleryHandler four seconds after binding.
      page.galleryHandler.sendEmptyMessageDelayed(0, 4000L);
    }
    page.adapter = new AppRewardAdapter(page.activity, page.enableDownload);
    page.adapter.setOnActionListener(new DownloadStateListener(page));
    // Only tasks that pass RequestParams2.filterTasks reach the adapter.
    ArrayList<TaskItem2> tasks = RequestParams2.filterTasks(data.taskList);
    page.adapter.setItems(tasks);
    // The footer check keeps repeated binding from stacking footers. The footer is added as not
    // selectable, so it gives no item click.
    if ((page.currentPage < page.totalPages) && (page.listView.getFooterViewsCount() == 0))
    {
      page.footerView = inflater.inflate(R.layout.list_more, null);
      page.footerView.setBackgroundResource(R.drawable.list_more_bg);
      ((ImageView)page.footerView.findViewWithTag("updataimage")).setImageResource(R.drawable.list_more_arrow);
      ((ProgressBar)page.footerView.findViewWithTag("loadprogress")).setIndeterminateDrawable(page.getResources().getDrawable(R.drawable.progress_loading));
      page.listView.addFooterView(page.footerView, null, false);
    }
    // The adapter is set after the footer, which older ListView versions also require for footers.
    page.listView.setAdapter(page.adapter);
    page.listView.setOnScrollListener(new ListScrollListener(page));
    // Item clicks go to this view's onItemClick.
    page.listView.setOnItemClickListener(page);
  }

  static void showFooterLoading(HomePageView page, boolean show)
  {
    page.setFooterLoading(show);
  }

  private void startTask(TaskItem2 task)
  {
    this.activity.handleTaskClick(task);
  }

  private void showInstallNotice(ArrayList<TaskItem2> tasks)
  {
    // A null or empty list returns before noticeShown is set, so showNotice can still animate the
    // balance later.
    if ((tasks == null) || (tasks.size() <= 0))
      return;
    this.noticeShown = true;
    InstallNoticeListener listener = new InstallNoticeListener(this, tasks);
    int i = 0;
    String names = "";
    // The loop joins task names with "、" and sums their multipliers into the coin total. When the
    // index passes the end, the dialog is shown and the method returns. Tasks A (100) and B (50)
    // give "A、B" and a total of 150.
    for (int j = 0; ; j++)
    {
      if (j >= tasks.size())
      {
        String message = "　　安装“" + names + "”体验完成后即可轻松得到" + MessageDialog.colorize(UserProfile.formatCount(i) + "金币") + "奖励!";
        // A welcome tip, if any, is added as a second colored line.
        if (!TextUtils.isEmpty(MyApplication.tools.welcomeTip))
          message = message + "<br/>" + MessageDialog.colorize("　　" + MyApplication.tools.welcomeTip);
        MessageDialog.showDialog3Buttons("欢迎加入挣钱吧！", this.activity, TextUtils.isEmpty(message) ? "" : Html.fromHtml(message), "不要奖励了", "体验拿金币", listener);
        return;
      }

      TaskItem2 task = tasks.get(j);
      names = names + (j == 0 ? task.taskName : "、" + task.taskName);
      i += task.multiplier;
    }
  }

  private void setFooterLoading(boolean show)
  {
    View progress;
    View arrow;
    TextView moreText;
    if (this.footerView != null)
    {
      // Footer parts are found by tag. Showing swaps the arrow for the spinner and the loading
      // text; hiding restores the arrow and the pull-to-load text.
      if (show)
      {
        progress = this.footerView.findViewWithTag("loadprogress");
        progress.setVisibility(View.VISIBLE);
        arrow = this.footerView.findViewWithTag("updataimage");
        arrow.setVisibility(View.GONE);
        moreText = (TextView)this.footerView.findViewWithTag("moretext");
        moreText.setText("加载中...");
      }
      else
      {
        progress = this.footerView.findViewWithTag("loadprogress");
        progress.setVisibility(View.GONE);
        arrow = this.footerView.findViewWithTag("updataimage");
        arrow.setVisibility(View.VISIBLE);
        moreText = (TextView)this.footerView.findViewWithTag("moretext");
        moreText.setText("下拉加载");
      }
    }
    return;
  }

  private CharSequence buildItemText(ProductItem item)
  {
    // The winner's nickname comes from boutiqueItems at currentItem, while the period and title
    // come from the item passed in.
    String text = "恭喜" + this.boutiqueItems.get(this.currentItem).winner.getNickname() + "获得[第" + item.numberPeriods + "期]" + item.title;
    // Text with extra info becomes HTML with the extra info in red; otherwise the plain string is
    // returned.
    if (!TextUtils.isEmpty(item.extraInfo))
      return Html.fromHtml(text + UiHelper.wrapRed(item.extraInfo));
    return text;
  }

  private void loadPage(int pageIndex)
  {
    // loading is set before the request so loadNextPage cannot issue a second one before
    // finishLoading runs.
    this.loading = true;
    ListPageCallback callback = new ListPageCallback(this, this.activity);
    // The footer spinner shows only when RequestParams2.enabled; otherwise loadNextPage shows the
    // activity's loading indicator.
    if (RequestParams2.enabled)
      setFooterLoading(true);
    ApiClient.postByPath(this.channelName, pageIndex, callback);
  }

  static void selectIndicator(HomePageView page, int position)
  {
    // A position outside the dots leaves every dot unselected.
    int i = page.indicatorContainer.getChildCount();
    for (int j = 0; j < i; j++)
      ((ImageView)page.indicatorContainer.getChildAt(j)).setImageResource(j == position ? R.drawable.dot_selected : R.drawable.dot_normal);
  }

  private void refreshBalance()
  {
    // Does nothing when MyApplication.tools is null, leaving the balance texts unchanged.
    if (MyApplication.tools != null)
    {
      L.i("可用金币：" + MyApplication.tools.getAssetScore());
      ((TextView)findViewById(R.id.aviScore)).setText(""+ UserProfile.formatCount(MyApplication.tools.getAssetScore(), false));
      ((TextView)findViewById(R.id.soonBeMoney)).setText(""+UserProfile.formatCount(MyApplication.tools.getAmount(), false));
    }
  }

  static void finishLoading(HomePageView page)
  {
    page.loading = false;
  }

  static void markEnd(HomePageView page)
  {
    page.reachedEnd = true;
  }

  // After the first page is loaded: offer tasks for automatic download on WIFI, or open one after an update.
  static void checkStartupTasks(HomePageView page)
  {
    // Nothing runs, not even the list refresh, unless startup prompts are allowed,
    // RequestParams2.enabled is false and the page is active.
    if ((!MainActivity.startupPromptDisabled) && (!RequestParams2.enabled) && (page.isActive))
    {
      if ((MyApplication.tools.autoTaskLimit > 0) && (RequestParams2.isAutoTaskOn())
          && ("WIFI".equals(DeviceUtils.getDeviceInfo().networkType)))
      {
        ArrayList<TaskItem2> candidates = new ArrayList<>();
        int i = 0;
        for (TaskItem2 task : page.adapter.getItems())
        {
          // Candidates must be in state 0, allow automatic download, and not be installed. The
          // loop stops once autoTaskLimit of them are collected.
          if ((task.state != 0) || (task.autoDownload <= 0) || (task.installed))
            continue;
          // Each task is compared only with the current head, so the list is not fully sorted. A
          // head of order 5 with a new task of order 3 puts the new task first. A later task of
          // order 4 is compared with that head and goes to the back. A non-recommended task never
          // displaces a recommended head.
          if (candidates.size() > 0)
          {
            TaskItem2 head = candidates.get(0);
            if ((head.recommended) && (!task.recommended))
              candidates.add(task);
            else if (((task.recommended) && (!head.recommended)) || (task.order < head.order))
              candidates.add(0, task);
            else
              candidates.add(task);
          }
          else
          {
            candidates.add(task);
          }
          i++;
          if (i >= MyApplication.tools.autoTaskLimit)
            break;
        }
        page.showInstallNotice(candidates);
      }
      else if (RequestParams2.isFirstLaunchAfterUpdate())
      {
        L.i("版本更新后首次启动");
        // After an update, only the first unopened, uninstalled state-0 task with a positive
        // multiplier has its detail loaded.
        for (TaskItem2 task : page.adapter.getItems())
        {
          if ((task.state == 0) && (task.multiplier > 0) && (!task.installed)
              && (!page.activity.hasOpened(task.taskId)))
          {
            page.loadBoutiqueDetail(task.taskId);
            break;
          }
        }
      }
      else if ((!page.activity.checkPendingTasks(page.adapter.getItems())) && (RequestParams2.hasPendingPrompt()))
      {
        RequestParams2.showPendingPrompt();
      }
      L.i("loadTodayBoutiqueData over");
      // Posting to the list's queue runs the refresh after the current work on the UI thread.
      page.listView.post(new ListRefreshRunnable(page));
    }
  }

  static void showNotice(HomePageView page)
  {
    // A notice dialog takes priority. Without one, the balance animates from the previous coins
    // only while no notice has been shown. noticeShown is set on either path, so the animation
    // runs at most once.
    if (!TextUtils.isEmpty(MyApplication.tools.noticeText))
      MessageDialog.showDialog2Buttons("公告", page.activity, Html.fromHtml(MyApplication.tools.noticeText), "确定", new RetryDialogClickListener(page));
    else if (!page.noticeShown)
      page.animateBalance(MyApplication.tools.getPreviousCoins(), MyApplication.tools.getAssetScore());
    page.noticeShown = true;
  }

  @Override
  public final void onConfirm()
  {
    // Confirming an action redraws the balance from stored values.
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

  public final void animateBalance(float oldValue, float newValue)
  {
    // A balance that did not increase is redrawn without animation.
    if (oldValue >= newValue)
      refreshBalance();
    else
    {
      // The new value pushes up into aviScore while the old value pushes out of lastAviScore. One
      // FlipAnimationListener handles both animations.
      TextView shownText = (TextView)findViewById(R.id.aviScore);
      TextView previousText = (TextView)findViewById(R.id.lastAviScore);
      shownText.setText("" + UserProfile.formatCount(newValue, false));
      previousText.setText("" + UserProfile.formatCount(oldValue, false));
      Animation inAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.push_up_in);
      Animation outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.push_up_out);
      FlipAnimationListener flipListener = new FlipAnimationListener(this, inAnimation, shownText, outAnimation, previousText);
      inAnimation.setAnimationListener(flipListener);
      outAnimation.setAnimationListener(flipListener);
      shownText.startAnimation(inAnimation);
      previousText.startAnimation(outAnimation);
      L.w("startAnimation");
    }
  }

  public final void loadBoutiqueDetail(long taskId)
  {
    // The task's detail comes back to DownloadListCallback.
    DownloadListCallback callback = new DownloadListCallback(this, this.activity);
    ApiClient.postTaskDetail(taskId, callback);
  }

  public final void showBoutiqueItem(ProductItem item)
  {
    TextView shownText = (TextView)findViewById(R.id.text);
    findViewById(R.id.dbmNoticeLayout).setTag(item);
    TextView previousText = (TextView)findViewById(R.id.lastText);
    // The first item appears without animation. Later items move the current text to lastText and
    // animate the swap.
    if (TextUtils.isEmpty(shownText.getText()))
      shownText.setText(buildItemText(item));
    else
    {
      previousText.setText(shownText.getText());
      shownText.setText(buildItemText(item));
      Animation inAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.push_up_in);
      Animation outAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.push_up_out);
      FlipAnimationListener flipListener = new FlipAnimationListener(this, inAnimation, shownText, outAnimation, previousText);
      inAnimation.setAnimationListener(flipListener);
      outAnimation.setAnimationListener(flipListener);
      shownText.startAnimation(inAnimation);
      previousText.startAnimation(outAnimation);
    }
  }

  public final void loadNextPage()
  {
    // Returns silently while a request is running or after the last page.
    if ((this.reachedEnd) || (this.loading))
      return;
    // When the page is active and RequestParams2.enabled, only loadPage's footer spinner shows
    // progress.
    if ((!this.isActive) || (!RequestParams2.enabled))
      this.activity.showLoading();
    loadPage(this.currentPage);
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Positions include header rows. A position outside the adapter range, such as a header click,
    // opens nothing.
    int i = position - ((ListView)parent).getHeaderViewsCount();
    if ((i < 0) || (i >= this.adapter.getCount()))
      return;
    // With only the constructor's header, list position 1 opens adapter item 0.
    startTask((TaskItem2)this.adapter.getItem(i));
  }
}
