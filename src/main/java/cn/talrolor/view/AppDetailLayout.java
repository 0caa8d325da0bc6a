/*
 * Builds and drives a detail page that MainActivity shows as a child page for one task or app.
 * setAppItem is the entry point: it stores the TaskItem2 and, by adType, either shows a cached or
 * freshly requested MediaItem through showAppInfo, builds an app list, or fills a generic task
 * layout. Clicks and network callbacks come back into onAppActionClick, myClick and the show
 * methods. Download events arrive through updateDownloadProgress and onDownloadEvent, which
 * rewrite the two mirrored action buttons and progress bars. itemInfo, appInfo and isSpecial are
 * the shared state every path reads, so most methods do nothing useful until setAppItem or
 * showInfo has run.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.AppRewardAdapter;
import cn.eltelio.app.CircularProgressBar;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.ResponseCache;
import cn.eltelio.zqb.tools.UserProfile;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadTaskInfo;
import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import java.text.DecimalFormat;

import kf156.application.MyApplication;
import widget.view.MessageDialog;
import widget.view.MyProgress;

import unnamed.ApiResult;
import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.MediaEntry;
import unnamed.MediaItem;
import unnamed.Record;
import unnamed.ShareHelper;
import unnamed.StatsReporter;
import unnamed.TaskItem2;
import unnamed.ApiClient;

/**
 * Implements ActionCallback. onConfirm recomputes the action button labels, and onRetry shows the
 * tab bar again after the constructor hid it.
 */
public final class AppDetailLayout extends LinearLayout implements ActionCallback {
    /**
     * Detail data set by showAppInfo and null until then. The download paths compare its id with
     * task ids, and its mode field is read as the reward amount for labels and the recommend
     * dialog.
     */
    MediaItem appInfo;
    /**
     * Host activity. Every navigation step, loading indicator and page removal in this class goes
     * through it, so most methods check it before doing view work.
     */
    MainActivity activity;
    boolean isLoading;
    /**
     * Written to the saved-state bundle by saveState only for adType 1 items, and read in
     * onConfirm's condition.
     */
    private boolean goAppWall = false;
    boolean pending;
    /**
     * One listener shared by every reward row button built in showRewardList. Each button carries
     * its MediaEntry as its tag, which is how a single listener can tell the rows apart.
     */
    private View.OnClickListener rewardClickListener = new ScreenshotClickListener2(this);
    private LayoutInflater inflater;
    private ImageButton closeButton;
    private TextView descView;
    /**
     * Set by setAppItem for adType 15 and 30 before their details load. It makes setAppItem skip
     * the cache and makes showAppInfo build the reduced layout.
     */
    boolean isSpecial;
    /**
     * The task this page was opened for. Its adType decides which layout setAppItem inflates and
     * how the action buttons behave afterwards.
     */
    TaskItem2 itemInfo;
    /**
     * Attached to the close, search, app-action and share buttons, which are the ids myClick
     * switches on.
     */
    View.OnClickListener actionClickListener = new OwnerClickListener(this);

    public AppDetailLayout(MainActivity activity) {
        // The tab bar stays hidden for as long as this page exists; onRetry is where it is turned
        // back on.
        super(activity);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        activity.setTabBarVisible(false);
    }

    /**
     * Inflates with attachToRoot true, so the new children become children of this layout and
     * later findViewById calls on this view find them. With no inflater nothing is added.
     */
    private void inflateLayout(int resource) {
        if (this.inflater != null) {
            this.inflater.inflate(resource, this, true);
        }
    }

    /**
     * Trims a MediaItem's screenshot URLs in place by connection type and returns the same object.
     * On wifi nothing changes. On the mobile-style branch, a list with any uncached URL shrinks to
     * its first entry. On any other connection, one uncached URL drops the whole list to null.
     * Example: three URLs on mobile with the second uncached leaves only the first; on an unknown
     * connection the same list becomes null.
     */
    static MediaItem filterScreenshots(MediaItem item) {
        if (item != null && item.previewImages != null && item.previewImages.length != 0) {
            String type = DeviceUtils.getConnectType().toLowerCase();
            if (!"wifi".equals(type)) {
                if (!"mobile".equals(type) && !"3g".startsWith(type)) {
                    // without a known connection, show screenshots only if all of them are cached
                    for (String url : item.previewImages) {
                        if (!ImageManager.getInstance().isLoaded(url)) {
                            item.previewImages = null;
                            return item;
                        }
                    }
                    return item;
                }
                // on mobile data keep only the first screenshot unless all of them are cached
                for (String url : item.previewImages) {
                    if (!ImageManager.getInstance().isLoaded(url)) {
                        item.previewImages = new String[]{item.previewImages[0]};
                        return item;
                    }
                }
                return item;
            }
        }
        return item;
    }

    /**
     * Handles the main button of the app layout by checking state in a fixed order: installed app
     * first, then download state 3, then the button's current label, then network availability.
     * Only the last branch queues a new download.
     */
    static void onAppActionClick(AppDetailLayout layout, MediaItem item) {
        // The reward from itemInfo overrides the item's own reward only when it is positive.
        if (AppUtils.isAppInstalled(layout.activity, item.title)) {
            if (layout.itemInfo != null && layout.itemInfo.multiplier > 0) {
                item.mode = layout.itemInfo.multiplier;
            }
            layout.activity.startTaskFromLucky(item);
        } else if (AppDownloadManager.getAppState(item.id) == 3) {
            AppDownloadManager.install(item.id);
        } else {
            Button button = (Button) layout.findViewById(R.id.btn_action);
            Button button1 = (Button) layout.findViewById(R.id.tv_data_source_source);
            // A run label with no installed app means the label is stale. The labels are reset to
            // download and this click starts nothing, so a second tap is needed to begin the
            // download.
            if (button.getText().equals(layout.getResources().getString(R.string.playgames_runapp))) {
                UIUtils.showToast("应用未安装,请重新下载");
                button.setText(R.string.playgames_download);
                button1.setText(R.string.playgames_download);
            } else if (DeviceUtils.isNetworkAvailable()) {
                // The ad counter and the stats event are recorded just before the task is queued,
                // and only when a network is reported.
                RequestParams2.incrementAdCount();
                StatsReporter.onEvent(layout.activity, "o_download");
                AppDownloadManager.addTask(item);
            } else {
                UIUtils.showToast("无网络连接，请检查网络后再试");
            }
        }
    }

    /**
     * Rebuilds the whole app_info page from a MediaItem. A null item closes the page with a toast.
     * Otherwise it fills the header, icon, screenshot strip, invite block and reward rows. It then
     * builds either the reduced layout for isSpecial items or the full app layout, whose button
     * label comes from the install and download state.
     */
    final void showAppInfo(MediaItem mediaitem) {
        L.w("appInfoLoad");
        if (mediaitem == null) {
            L.e("appInfoItem is null");
            UIUtils.showToast("获取详情失败");
            this.activity.removeChildPage(this);
        } else {
            // Stored before any view work so that showRewardList, and download callbacks comparing
            // appInfo.id, see this item.
            appInfo = mediaitem;
            // A refresh replaces the shown copy of app_info.
            removeAllViews();
            inflateLayout(R.layout.app_info);
            // The close button is looked up again after each inflate, because removeAllViews
            // dropped the one found earlier.
            this.closeButton = (ImageButton) findViewById(R.id.title_close);
            this.closeButton.setOnClickListener(this.actionClickListener);
            ImageButton imagebutton = (ImageButton) findViewById(R.id.title_search);
            // The title_search button is given the search icon and shares actionClickListener;
            // myClick sends it to activity.openSearch.
            imagebutton.setImageResource(R.drawable.search_cur);
            // Must come after the inflate, because showBalance looks up tv_balance among the
            // current children.
            showBalance();
            imagebutton.setOnClickListener(this.actionClickListener);
            ((TextView) findViewById(R.id.tv_title)).setText(mediaitem.thumbnail);
            ((TextView) findViewById(R.id.tv_app_title)).setText(mediaitem.thumbnail);
            ImageView imageview = (ImageView) findViewById(R.id.iv_app_icon);
            if (TextUtils.isEmpty(mediaitem.imageUrl)) {
                imageview.setImageResource(R.drawable.ic_load_normal);
            } else {
                ImageLoader.with(this.activity).load(mediaitem.imageUrl).placeholder(R.drawable.ic_load_normal).resize(RequestParams2.dp60, RequestParams2.dp60).into(imageview);
            }
            Button button1;
            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.ll_screenshot);
            // The screenshot strip gets a fixed width and height from LoadingImageView's two
            // static helpers before any screenshot views are added.
            int width = LoadingImageView.getHalfScreenWidth();
            int height = LoadingImageView.getThreeQuarterScreenWidth();
            linearlayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            button1 = (Button) findViewById(R.id.btn_rewards);
            TextView textview = (TextView) findViewById(R.id.tv_screenshot_desc);
            button1.setOnClickListener(new SmsInviteClickListener(this));
            // Runs after appInfo is assigned above, because showRewardList reads
            // appInfo.mediaList.
            showRewardList();
            // The invite block is shown only when notifyEnabled is false. Both texts embed the
            // same amount of 50, formatted by UserProfile; otherwise the whole ll_invite_reward
            // section is hidden.
            if (!MyApplication.tools.notifyEnabled) {
                ((TextView) findViewById(R.id.tv_invite_reward)).setText(Html
                        .fromHtml("<font color=\"#FFA500\">" + "奖励"
                                + UserProfile.formatCount(50F)
                                + "</font>"));
                textview.setText(Html
                        .fromHtml("邀请好友安装你独有的安装包,"
                                + "每个受邀请用户"
                                + "<font color=\"Red\">"
                                + "完成首个挣钱任务后"
                                + "</font>"
                                + ",你就能挣得"
                                + UserProfile.formatCount(50F) + "金币." + "<br/>"
                                + "活动中:" + "受邀人做应用任务,你可以得到额外" + "20%"
                                + "分成做为奖励."));
            } else {
                findViewById(R.id.ll_invite_reward).setVisibility(View.GONE);
            }
            // authorId is rendered as HTML with LinkMovementMethod so links inside it can be
            // tapped. The developer row stays in its layout default when authorId is empty.
            if (!TextUtils.isEmpty(mediaitem.authorId)) {
                findViewById(R.id.ll_developer).setVisibility(View.VISIBLE);
                TextView textview2 = (TextView) findViewById(R.id.tv_develop);
                textview2.setText(Html.fromHtml(mediaitem.authorId));
                textview2.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // Adds one LoadingImageView per URL to the strip. After filterScreenshots the list may
            // hold a single entry or be null, and null adds nothing.
            if (mediaitem.previewImages != null) {
                String as[] = mediaitem.previewImages;
                for (String s : as) {
                    LoadingImageView loadingimageview = new LoadingImageView(this.activity);
                    linearlayout.addView(loadingimageview);
                    ImageManager.getInstance().loadImage(s, loadingimageview);
                }
            }
            // Special items hide the action, statistics and data-source sections, and adType then
            // brings some back. 15 restores both action buttons as link openers, but only when
            // duration is non-empty. 30 restores only the main button, as a deposit action.
            // itemInfo is read here; it is set because isSpecial is only ever set by setAppItem
            // after it stores itemInfo.
            if (isSpecial) {
                ((TextView) findViewById(R.id.tv_detail)).setText("说明图片");
                findViewById(R.id.line1).setVisibility(View.GONE);
                findViewById(R.id.rl_actions).setVisibility(View.GONE);
                findViewById(R.id.ll_statistics).setVisibility(View.GONE);
                findViewById(R.id.divider).setVisibility(View.GONE);
                findViewById(R.id.ll_data_source).setVisibility(View.GONE);
                switch (itemInfo.adType) {
                    case 15:
                        if (!TextUtils.isEmpty(mediaitem.duration)) {
                            findViewById(R.id.rl_actions).setVisibility(View.VISIBLE);
                            Button button2 = (Button) findViewById(R.id.btn_action);
                            button2.setText("打开链接");
                            findViewById(R.id.ll_data_source).setVisibility(View.VISIBLE);
                            Button button3 = (Button) findViewById(R.id.tv_data_source_source);
                            button3.setText("打开链接");
                            // One listener is shared by both buttons, so either button opens the
                            // same link for this item.
                            OpenLinkClickListener openlinkclicklistener = new OpenLinkClickListener(
                                    this, mediaitem);
                            button2.setOnClickListener(openlinkclicklistener);
                            button3.setOnClickListener(openlinkclicklistener);
                            ((Button) findViewById(R.id.btn_refresh))
                                    .setOnClickListener(new CheckInClickListener(this));
                        }
                        break;
                    case 30:
                        findViewById(R.id.rl_actions).setVisibility(View.VISIBLE);
                        Button button4 = (Button) findViewById(R.id.btn_action);
                        button4.setText("去充值");
                        button4
                                .setOnClickListener(new DepositClickListener(this));
                        break;
                    default:
                        break;
                }
            } else {
                TextView textview1 = (TextView) findViewById(R.id.tv_app_size);
                String s1;
                // pageSize is labelled in K. Values above 1024 are divided by 1024 and shown in M
                // with at most one decimal: 2560 gives 2.5M and 1100 gives 1.1M. Exactly 1024
                // stays 1024K because the test is strict.
                int i = mediaitem.pageSize;
                if (i > 1024) {
                    DecimalFormat decimalformat = new DecimalFormat("0.#");
                    s1 = new StringBuilder(String.valueOf(decimalformat.format((float) i / 1024F)))
                            .append("M").toString();
                } else {
                    s1 = (new StringBuilder()).append(i).append("K").toString();
                }
                textview1.setText(s1);
                ((TextView) findViewById(R.id.tv_app_version)).setText((new StringBuilder()).append(
                        mediaitem.updateTime).toString());
                TextView textview3 = (TextView) findViewById(R.id.tv_app_time);
                // An empty startTime shows fixed placeholder text instead of a blank field.
                if (TextUtils.isEmpty(mediaitem.startTime)) {
                    textview3.setText("暂无");
                } else {
                    textview3.setText((new StringBuilder()).append(mediaitem.startTime).toString());
                }
                ((TextView) findViewById(R.id.tv_app_from)).setText(mediaitem.videoSource);
                ((Button) findViewById(R.id.btn_refresh))
                        .setOnClickListener(new CheckInClickListener(this));
                // The reward row appears only for a positive mode; zero or negative hides it.
                if (mediaitem.mode > 0) {
                    findViewById(R.id.ll_app_reward).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_app_reward)).setText((new StringBuilder()).append(
                            UserProfile.formatCount(mediaitem.mode, false)).toString());
                } else {
                    findViewById(R.id.ll_app_reward).setVisibility(View.GONE);
                }
                // btn_action and tv_data_source_source are kept on the same label and listener, so
                // every state change below updates both.
                Button button = (Button) findViewById(R.id.btn_action);
                Button button5 = (Button) findViewById(R.id.tv_data_source_source);
                ((TextView) findViewById(R.id.tv_data_from)).setText(mediaitem.noteText);
                // The label is chosen in priority order: installed gives run. Download state 3
                // gives the reward label for a positive mode, otherwise install. State 0 gives the
                // waiting label. Anything else gives download. onConfirm repeats this order
                // against itemInfo.
                if (AppUtils.isAppInstalled(this.activity, mediaitem.title)) {
                    button.setText(R.string.playgames_runapp);
                    button5.setText(R.string.playgames_runapp);
                } else if (AppDownloadManager.getAppState(mediaitem.id) == 3) {
                    if (this.appInfo.mode > 0) {
                        button.setText(R.string.playgames_canreward);
                        button5.setText(R.string.playgames_canreward);
                    } else {
                        button.setText(R.string.playgames_install);
                        button5.setText(R.string.playgames_install);
                    }
                } else if (AppDownloadManager.getAppState(mediaitem.id) == 0) {
                    button.setText(R.string.playgames_download_watit);
                    button5.setText(R.string.playgames_download_watit);
                } else {
                    button.setText(R.string.playgames_download);
                    button5.setText(R.string.playgames_download);
                    AppDownloadTaskInfo appdownloadtaskinfo = AppDownloadManager
                            .getTask(this.appInfo.id);
                    // An existing task whose status is not 4 is resumed. The progress bars replace
                    // the secondary button and logo, take the task's byte counts, and the task is
                    // started again.
                    if (appdownloadtaskinfo != null
                            && appdownloadtaskinfo.status != 4) {
                        L
                                .i((new StringBuilder(String.valueOf(appdownloadtaskinfo.appName)))
                                        .append(" ")
                                        .append(appdownloadtaskinfo.status)
                                        .toString());
                        MyProgress myprogress = (MyProgress) findViewById(R.id.progressbar);
                        MyProgress myprogress2 = (MyProgress) findViewById(R.id.progressbar2);
                        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.logo_layout);
                        // The visibility swap runs only when the bars are still hidden, so
                        // repeated rebuilds do not toggle the views back.
                        if (myprogress.getVisibility() == View.GONE) {
                            button5.setVisibility(View.GONE);
                            relativelayout.setVisibility(View.GONE);
                            myprogress.setVisibility(View.VISIBLE);
                            myprogress2.setVisibility(View.VISIBLE);
                        }
                        // The byte counts are cast to int for the progress bars' max and progress.
                        myprogress.setMax((int) appdownloadtaskinfo.totalBytes);
                        myprogress.setProgress((int) appdownloadtaskinfo.currentBytes);
                        myprogress2.setMax((int) appdownloadtaskinfo.totalBytes);
                        myprogress2.setProgress((int) appdownloadtaskinfo.currentBytes);
                        AppDownloadManager.startTask(appdownloadtaskinfo.id);
                    }
                }
                // Both buttons share one listener bound to this MediaItem.
                DetailClickListener appactionclicklistener = new DetailClickListener(
                        this, mediaitem);
                button.setOnClickListener(appactionclicklistener);
                button5.setOnClickListener(appactionclicklistener);
                TextView textview4 = (TextView) findViewById(R.id.tv_dialog_desc);
                if (!TextUtils.isEmpty(mediaitem.tagText)) {
                    textview4.setText(Html.fromHtml(mediaitem.tagText));
                }
                TextView textview5 = (TextView) findViewById(R.id.tv_reward_outside);
                // commentCount is shown as an extra "+" reward. Zero or less swaps in completed
                // text and greys both this text and the tag description.
                if (this.appInfo.commentCount > 0) {
                    textview5.setText((new StringBuilder("+")).append(
                            UserProfile.formatCount(this.appInfo.commentCount, false))
                            .toString());
                } else {
                    textview5.setText("已完成");
                    textview5.setTextColor(0xff888888);
                    textview4.setTextColor(0xff888888);
                }
                L.w("appInfoLoad finish");
            }
        }
    }

    public static void placeholder() {
    }

    static void clearLoading(AppDetailLayout layout) {
        layout.isLoading = false;
    }

    static void refreshUserInfo(AppDetailLayout layout) {
        // Posts a user-credit request whose callback is bound to this page and its activity.
        ApiClient.postUserCredit(new UserInfoCallback(layout, layout.activity));
    }

    /**
     * Queues the downloads the server lists for this device.
     */
    final void batchCheckForDownload() {
        ApiClient.postAutoDownload(new DownloadCheckCallback(this, this.activity));
    }

    /*回调*/
    @Override
    public final void onConfirm() {
        L.i("onResume");
        // True only for adType 0: requiring adType == 0 already excludes adType 1, so goAppWall
        // does not change the outcome.
        if (this.itemInfo != null
                && (this.itemInfo.adType != 1 || !this.goAppWall)
                && this.itemInfo.adType == 0) {
            Button button = (Button) findViewById(R.id.btn_action);
            Button button1 = (Button) findViewById(R.id.tv_data_source_source);
            // The null check covers a current layout without btn_action. The labels follow the
            // same priority order as showAppInfo, with multiplier in place of mode.
            if (button != null) {
                // Only the first package name is checked when deciding whether the app is
                // installed.
                if (AppUtils.isAppInstalled(this.activity, this.itemInfo.packageNames[0])) {
                    button.setText(R.string.playgames_runapp);
                    button1.setText(R.string.playgames_runapp);
                } else if (AppDownloadManager.getAppState(this.itemInfo.taskId) == 3) {
                    if (this.itemInfo.multiplier > 0) {
                        button.setText(R.string.playgames_canreward);
                        button1.setText(R.string.playgames_canreward);
                    } else {
                        button.setText(R.string.playgames_install);
                        button1.setText(R.string.playgames_install);
                    }
                } else if (AppDownloadManager.getAppState(this.itemInfo.taskId) == 0) {
                    button.setText(R.string.playgames_download_watit);
                    button1.setText(R.string.playgames_download_watit);
                } else {
                    button.setText(R.string.playgames_download);
                    button1.setText(R.string.playgames_download);
                }
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    /**
     * Posts a task-detail request whose callback holds the dialog, the result and the text. Any
     * follow-up happens in that callback.
     */
    public final void showConfirmDialog(AlertDialog alertdialog, ApiResult apiresult, long id, String s) {
        ShareResultCallback shareresultcallback = new ShareResultCallback(
                this, this.activity, alertdialog, s, apiresult);
        ApiClient.postTaskDetail(id, shareresultcallback);
    }

    @Override
    public final void onRetry() {
        L.w("onDestroy");
        this.activity.setTabBarVisible(true);
        System.gc();
    }

    /**
     * Only adType 1 items write isGoAppWall; for all other types the bundle is left untouched.
     */
    public final void saveState(Bundle bundle) {
        if (this.itemInfo != null && this.itemInfo.adType == 1) {
            bundle.putBoolean("isGoAppWall", this.goAppWall);
        }
    }

    /**
     * Null-tolerant entry into showAppInfo: a null item is ignored here, while showAppInfo itself
     * would close the page.
     */
    public final void showInfo(MediaItem mediaitem) {
        if (mediaitem != null) {
            showAppInfo(mediaitem);
        }
    }

    /**
     * Closes the page when an event arrives for one of the item's package names. This applies only
     * to adType 0 items and to records whose type is not 2. The loop stops at the first match, so
     * removeChildPage is called once.
     */
    public final void onDownloadEvent(Record record) {
        if (record != null
                && activity != null
                && this.itemInfo != null
                && this.itemInfo.adType == 0
                && record.type != 2 && record.packageName != null
                && this.itemInfo.packageNames != null) {
            String as[] = this.itemInfo.packageNames;
            for (String as3 : as) {
                if (record.packageName.equals(as3)) {
                    this.activity.removeChildPage(this);
                    break;
                }
            }
        }
    }

    /**
     * Entry point that stores the task and builds the page for its adType. A null task closes the
     * page. Without an activity the task is stored but nothing is built.
     */
    public final void setAppItem(TaskItem2 taskItem2) {
        itemInfo = taskItem2;
        if (activity != null) {
            if (taskItem2 == null) {
                this.activity.removeChildPage(this);
            } else {
                switch (taskItem2.adType) {
                    // 15 and 30 fall through into the 0 and 14 path after setting isSpecial. Those
                    // items skip the cache and always load their details from the network.
                    case 15:
                    case 30:
                        isSpecial = true;
                    case 0:
                    case 14:
                        L.w("initApp");
                        // A cached MediaItem is shown directly, with actionCount copied into its
                        // sortIndex. A cache miss, or a read that returns null, falls through to
                        // the network request below.
                        if (!isSpecial && this.itemInfo != null
                                && ResponseCache.hasEntry(this.itemInfo.taskId)) {
                            L.i("有缓存 ");
                            MediaItem mediaitem = ResponseCache
                                    .read(this.itemInfo.taskId);
                            if (mediaitem != null) {
                                mediaitem.sortIndex = this.itemInfo.actionCount;
                                showAppInfo(mediaitem);
                                break;
                            }
                        }
                        L.i("showProgressDialog");
                        // The uncancelable loading indicator is shown before the request; the
                        // AppDetailCallback carries this page so the response can reach it.
                        this.activity.showUncancelableLoading();
                        AppDetailCallback appdetailcallback = new AppDetailCallback(this,
                                this.activity);
                        L.w("请求应用详情");
                        ApiClient.postTaskDetail(this.itemInfo.taskId, appdetailcallback);
                        break;

                    // adType 6 builds the app-list layout. An empty appName requests the user's
                    // task list; a non-empty one is passed to postAction as the key for that list.
                    case 6:
                        boolean flag = TextUtils.isEmpty(this.itemInfo.appName);
                        inflateLayout(R.layout.fastcall);
                        ((TextView) findViewById(R.id.tv_title)).setText(this.itemInfo.taskName);
                        showBalance();
                        this.closeButton = (ImageButton) findViewById(R.id.title_close);
                        this.closeButton.setOnClickListener(this.actionClickListener);
                        ListView listview = (ListView) findViewById(R.id.lv_apps);
                        TextView textview = (TextView) findViewById(R.id.tv_empty_text);
                        // tv_empty_text is shown while the list has no adapter data, until one of
                        // the list callbacks fills it.
                        listview.setEmptyView(textview);
                        listview.setOnItemClickListener(new ListItemClickListener2(this, listview));
                        this.activity.showUncancelableLoading();
                        if (flag) {
                            ApiClient.postUserTask(new AppListCallback(
                                    this, this.activity, listview, textview));
                        } else {
                            SubListCallback sublistcallback = new SubListCallback(
                                    this, this.activity, listview, textview);
                            ApiClient.postAction(this.itemInfo.appName, sublistcallback);
                        }
                        break;
                    default:
                        // Generic task layout: a title, an optional award, an HTML description and
                        // one action button. The button's label and enabled state depend on adType
                        // and on flags read from RequestParams2.
                        if (this.itemInfo != null) {
                            inflateLayout(R.layout.item_action_engine_detail);
                            ((TextView) findViewById(R.id.tv_title))
                                    .setText(R.string.title_promotion);
                            TextView textview1 = (TextView) findViewById(R.id.tv_action_title);
                            descView = (TextView) findViewById(R.id.textView_rating);
                            TextView textview2 = (TextView) findViewById(R.id.tv_award);
                            Button button1 = (Button) findViewById(R.id.btn_app_action);
                            ImageView imageview = (ImageView) findViewById(R.id.iv_app_icon);
                            showBalance();
                            closeButton = (ImageButton) findViewById(R.id.title_close);
                            closeButton.setOnClickListener(actionClickListener);
                            button1.setOnClickListener(actionClickListener);
                            textview1.setText(this.itemInfo.taskName);
                            // adType 1 shows fixed award text without un-hiding the award row.
                            // Other types show ll_award only for a positive multiplier: 100 gives
                            // formatCount(100) followed by the coin text.
                            if(itemInfo.adType == 1) {
                                textview2.setText("见应用列表");
                            }
                            else  if (itemInfo.multiplier > 0) {
                                findViewById(R.id.ll_award).setVisibility(View.VISIBLE);
                                textview2.setText((new StringBuilder())
                                        .append(UserProfile
                                                .formatCount(itemInfo.multiplier))
                                        .append("金币")
                                        .toString());
                            }
                            if (itemInfo.appName != null) {
                                // appName is parsed as HTML, and images inside it are fetched
                                // through an HtmlImageLoader bound to this page.
                                HtmlImageLoader htmlimageloader = new HtmlImageLoader(
                                        this);
                                Spanned spanned = Html.fromHtml(
                                        itemInfo.appName, htmlimageloader,
                                        null);
                                descView.setText(spanned);
                            }
                            // i holds the fallback icon. Types 2, 3, 4 and 5 replace it with their
                            // own drawable; every other type keeps ic_load_normal.
                            int i = R.drawable.ic_load_normal;
                            switch (itemInfo.adType) {
                                case 1:
                                case 7:
                                case 8:
                                case 9:
                                    break;
                                case 2:
                                    if (RequestParams2.isCheckedIn()) {
                                        button1.setText("免费竞猜");
                                    }
                                    else {
                                        button1.setText(R.string.playgames_sign_guess);
                                    }
                                    i = R.drawable.ic_playgames_kgtq;
                                    break;
                                case 3:
                                    // An already bound account shows the bound label and disables
                                    // the button, so it no longer fires clicks.
                                    if(RequestParams2.isSinaWeiboBound()) {
                                        button1.setText(activity.getString(R.string.weibo_bound));
                                        button1.setEnabled(false);
                                    }
                                    else {
                                        button1.setText(activity.getString(R.string.weibo_to_bind));
                                    }
                                    i = R.drawable.ic_playgames_weibo;
                                    break;
                                case 4:
                                    if(RequestParams2.isTencentWeiboBound()) {
                                        button1.setText(activity.getString(R.string.weibo_bound));
                                        button1.setEnabled(false);
                                    }
                                    else {
                                        button1.setText(activity.getString(R.string.weibo_to_bind));
                                    }
                                    i = R.drawable.ic_playgames_qqwb;
                                    break;
                                case 5:
                                    findViewById(R.id.ll_invite_friend).setVisibility(View.VISIBLE);
                                    // The four share buttons are wired only for adType 5, all with
                                    // actionClickListener, after their container is made visible.
                                    for (int id : new int[] {R.id.bt_share, R.id.bt_copy, R.id.bt_view_qr, R.id.bt_share_more}) {
                                        findViewById(id).setOnClickListener(actionClickListener);
                                    }
                                    button1.setText("邀请明细");
                                    i = R.drawable.ic_playgames_invite;
                                    break;
                                case 6:
                                    button1.setText(activity.getString(R.string.view_app_list));
                                    break;
                                case 10:
                                    button1.setVisibility(View.GONE);
                                    break;
                                case 11:
                                    if(RequestParams2.isAutoTaskOn()) {
                                        button1.setText("已开启");
                                        button1.setEnabled(false);
                                    }
                                    else {
                                        button1.setText("开启");
                                    }
                                    break;
                                case 17:
                                    button1.setText("开始游戏");
                                    break;
                                case 19:
                                    button1.setText("做任务");
                                    break;
                                default:
                                    button1.setText(activity.getString(R.string.view_detail));
                                    break;
                            }
                            // Icon source priority: appInstallUrl first, then iconUrl, then the
                            // drawable chosen in i.
                            if (!TextUtils.isEmpty(itemInfo.appInstallUrl)) {
                                ImageManager.getInstance().loadImage(
                                        itemInfo.appInstallUrl, imageview);
                            } else if (!TextUtils.isEmpty(itemInfo.iconUrl)) {
                                ImageManager.getInstance().loadImage(
                                        itemInfo.iconUrl, imageview);
                            } else {
                                imageview.setImageResource(i);
                            }
                        }
                        break;
                }
                L.w("init");
            }
        }
    }

    /**
     * Shows a three-button welcome dialog that recommends appInfo, naming its title and its reward
     * from mode. flag changes only the opening phrase. A non-empty lastTime adds a second
     * highlighted line after a line break. Nothing is shown until appInfo is set.
     */
    public final void showRecommendDialog(boolean flag) {
        if (appInfo != null) {
            ConfirmAddDialogListener dialoglistener = new ConfirmAddDialogListener(this);
            String s = null;
            if (flag) {
                s = (new StringBuilder("　　推荐给您的首个挣钱任务是“"))
                        .append(MessageDialog.colorize(appInfo.thumbnail))
                        .append("”，只要体验60秒即可轻松得到")
                        .append(MessageDialog.colorize((new StringBuilder())
                                .append(UserProfile.formatCount(appInfo.mode))
                                .append("金币").toString()))
                        .append("奖励!")
                        .toString();
            } else {
                s = (new StringBuilder("　　本次推荐给您的挣钱任务是“"))
                        .append(MessageDialog.colorize(appInfo.thumbnail))
                        .append("”，只要体验60秒即可轻松得到")
                        .append(MessageDialog.colorize((new StringBuilder())
                                .append(UserProfile.formatCount(appInfo.mode))
                                .append("金币").toString()))
                        .append("奖励!")
                        .toString();
            }
            String s1 = s;
            if (!TextUtils.isEmpty(MyApplication.tools.lastTime)) {
                s1 = (new StringBuilder())
                        .append(s)
                        .append("<br/>")
                        .append(MessageDialog.colorize((new StringBuilder()).append("　　")
                                .append(MyApplication.tools.lastTime).toString()))
                        .toString();
            }
            MessageDialog.showDialog3Buttons("欢迎加入挣钱吧！", activity, Html.fromHtml(s1),
                    "不要奖励了", "体验拿金币", dialoglistener);
        }
    }

    /**
     * Applies a download state change to this page and returns true only when the app layout took
     * the update. For adType 6, the list row's CircularProgressBar, found by its Long id tag, is
     * updated and the result stays false. Otherwise the task id must match appInfo.id or
     * itemInfo.taskId, and the page must have children.
     */
    public final boolean updateDownloadProgress(int state, AppDownloadTaskInfo appdownloadtaskinfo) {
        boolean flag = false;
        if (this.itemInfo != null && this.itemInfo.adType == 6) {
            ListView listview = (ListView) findViewById(R.id.lv_apps);
            if (listview != null) {
                CircularProgressBar circularprogressbar = (CircularProgressBar) listview
                        .findViewWithTag(Long.valueOf(appdownloadtaskinfo.id));
                listview.getAdapter();
                AppRewardAdapter.updateProgressBar(state, appdownloadtaskinfo,
                        circularprogressbar);
            }
        } else if ((this.appInfo != null && this.appInfo.id == appdownloadtaskinfo.id)
                || (this.itemInfo != null && this.itemInfo.taskId == appdownloadtaskinfo.id)) {
            // No children means nothing to update; the count is logged and false is returned.
            if (getChildCount() == 0) {
                L.i((new StringBuilder("getChildCount="))
                        .append(getChildCount()).toString());
            } else {
                MyProgress myprogress = (MyProgress) findViewById(R.id.progressbar);
                MyProgress myprogress1 = (MyProgress) findViewById(R.id.progressbar2);
                Button button = (Button) findViewById(R.id.btn_action);
                Button button1 = (Button) findViewById(R.id.tv_data_source_source);
                RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.logo_layout);
                flag = true;
                // State 1 moves the progress, resetting max only when it changed. 2 restores the
                // buttons and starts installing. 4 shows the bars. 5 sets the waiting label. 7
                // restores the download label and hides the bars. 8 sets the run label and starts
                // the task. Any other state returns true without changes.
                switch (state) {
                    case 1:
                        if (myprogress.getVisibility() == View.GONE) {
                            relativelayout.setVisibility(View.GONE);
                            button1.setVisibility(View.GONE);
                            myprogress.setVisibility(View.VISIBLE);
                            myprogress1.setVisibility(View.VISIBLE);
                        }
                        if (myprogress.getMax() != appdownloadtaskinfo.totalBytes) {
                            myprogress.setMax((int) appdownloadtaskinfo.totalBytes);
                            myprogress1.setMax((int) appdownloadtaskinfo.totalBytes);
                        }
                        myprogress.setProgress((int) appdownloadtaskinfo.currentBytes);
                        myprogress1.setProgress((int) appdownloadtaskinfo.currentBytes);
                        break;

                    case 2:
                        button1.setVisibility(View.VISIBLE);
                        relativelayout.setVisibility(View.VISIBLE);
                        myprogress.setVisibility(View.GONE);
                        myprogress1.setVisibility(View.GONE);
                        // The label after a finished download follows the same rule as in
                        // showAppInfo: a positive appInfo.mode gives the reward label, otherwise
                        // install.
                        if (this.appInfo != null && this.appInfo.mode > 0) {
                            button.setText(R.string.playgames_canreward);
                            button1.setText(R.string.playgames_canreward);
                        } else {
                            button.setText(R.string.playgames_install);
                            button1.setText(R.string.playgames_install);
                        }
                        StatsReporter.onEvent(this.activity, "e_setupStart");
                        AppDownloadManager.install(appdownloadtaskinfo.id);
                        break;

                    case 4:
                        button1.setVisibility(View.GONE);
                        relativelayout.setVisibility(View.GONE);
                        myprogress.setVisibility(View.VISIBLE);
                        myprogress1.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        button.setText(R.string.playgames_download_watit);
                        button1.setText(R.string.playgames_download_watit);
                        break;

                    case 7:
                        button.setText(R.string.playgames_download);
                        button1.setText(R.string.playgames_download);
                        myprogress.setVisibility(View.GONE);
                        myprogress1.setVisibility(View.GONE);
                        relativelayout.setVisibility(View.VISIBLE);
                        button1.setVisibility(View.VISIBLE);
                        break;

                    case 8:
                        button.setText(R.string.playgames_runapp);
                        button1.setText(R.string.playgames_runapp);
                        // The app counter is incremented before the task is started, whichever
                        // source starts it.
                        RequestParams2.incrementAppCount();
                        // appInfo takes priority over itemInfo: the break inside this block skips
                        // startApp.
                        if (appInfo != null) {
                            activity.startTaskFromLucky(appInfo);
                            break;
                        }
                        if (itemInfo != null) {
                            activity.startApp(itemInfo);
                        }
                        break;
                }
            }
        }
        return flag;
    }

    /**
     * Rebuilds the reward rows under ll_rewards for every non-null entry in appInfo.mediaList.
     * resourceSize 1 and 2 show grey status text and make the button INVISIBLE, which keeps its
     * space. Any other value shows "+" with the formatted resourceMode. Nothing changes when the
     * list is null or empty.
     */
    public final void showRewardList() {
        if (appInfo != null && appInfo.mediaList != null
                && (appInfo.mediaList.length > 0)) {
            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.ll_rewards);
            linearlayout.setVisibility(View.VISIBLE);
            // Keeps child 0 and removes the rest, so repeated calls do not stack rows. With 4
            // children, removeViews(1, 3) leaves only the first.
            if (linearlayout.getChildCount() > 1) {
                linearlayout.removeViews(1, linearlayout.getChildCount() - 1);
            }
            for (int i = 0; i < appInfo.mediaList.length; i++) {
                MediaEntry mediaentry = appInfo.mediaList[i];
                if (mediaentry != null) {
                    LinearLayout linearlayout1 = (LinearLayout) inflater
                            .inflate(R.layout.list_screenshot_reward, null);
                    TextView textview = (TextView) linearlayout1
                            .findViewById(R.id.tv_reward_outside);
                    TextView textview1 = (TextView) linearlayout1
                            .findViewById(R.id.tv_dialog_desc);
                    Button button = (Button) linearlayout1
                            .findViewById(R.id.btn_screenshot_reward);
                    textview1.setText(mediaentry.mediaTitle);
                    // The entry stored as the tag is what rewardClickListener receives through the
                    // clicked button.
                    button.setTag(mediaentry);
                    button.setOnClickListener(rewardClickListener);
                    if (mediaentry.resourceSize == 1) {
                        textview.setText("已完成");
                        textview.setTextColor(0xff888888);
                        button.setVisibility(View.INVISIBLE);
                        textview1.setTextColor(0xff888888);
                    } else if (mediaentry.resourceSize == 2) {
                        textview.setText("审核中");
                        textview.setTextColor(0xff888888);
                        button.setVisibility(View.INVISIBLE);
                    } else {
                        textview
                                .setText((new StringBuilder("+"))
                                        .append(UserProfile.formatCount(
                                                mediaentry.resourceMode, false))
                                        .toString());
                    }
                    linearlayout.addView(linearlayout1);
                }
            }
        }
    }

    /**
     * Does nothing when the current layout has no tv_balance. Otherwise it reads the score from
     * MyApplication.tools on every call, so calling it again refreshes the shown balance.
     */
    public final void showBalance() {
        TextView textview = (TextView) findViewById(R.id.tv_balance);
        if (textview != null) {
            textview.setText((new StringBuilder("余额 : "))
                    .append(UserProfile.formatCount(MyApplication.tools.getAssetScore())).toString());
        }
    }

    /**
     * itemInfo's taskId takes priority over appInfo.id. A caller needs at least one of the two
     * set.
     */
    public final long getAppId() {
        long appid;
        if (this.itemInfo != null) {
            appid = this.itemInfo.taskId;
        } else {
            appid = this.appInfo.id;
        }
        return appid;
    }

    /**
     * Compares the id with both sources and returns true if either one matches; null sources are
     * skipped.
     */
    public final boolean isCurrentApp(long appid) {
        boolean flag = false;
        if ((this.itemInfo != null && appid == this.itemInfo.taskId)
                || (this.appInfo != null && appid == this.appInfo.id)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Dispatches clicks by view id. The share ids use ShareHelper, title_search opens search, and
     * title_close removes this page. btn_app_action switches again on adType: 2 opens the free
     * page when checked in, otherwise it syncs the task. 11 syncs with the enable callback, 5
     * requests invite details, 19 opens the ad page, and 17 closes this page and calls showEiView.
     */
    public final void myClick(View view) {
        if (activity != null) {
            switch (view.getId()) {
                case R.id.bt_share:
                    ShareHelper.sendSmsInvite(activity);
                    break;
                case R.id.bt_copy:
                    ShareHelper.copyShareLink((Context) activity);
                    break;
                case R.id.bt_view_qr:
                    ShareHelper.openLink(activity, MyApplication.tools.qrUrl);
                    break;
                case R.id.bt_share_more:
                    ShareHelper.shareViaChooser(activity);

                    break;

                case R.id.title_search:
                    activity.openSearch();
                    break;

                case R.id.title_close:
                    activity.removeChildPage(this);
                    break;

                // default sits before the last case. Java switch matching does not depend on case
                // order, so btn_app_action is still reached.
                default:
                    break;

                case R.id.btn_app_action:
                    if (itemInfo != null) {
                        switch (itemInfo.adType) {
                            case 2:
                                if (RequestParams2.isCheckedIn()) {
                                    activity.openWebPage(
                                            "免费竞猜",
                                            ApiClient
                                                    .freeTicketUrl(),
                                            true);
                                    break;
                                }
                                // When not checked in, the loading indicator is shown and the task
                                // sync's FreeGuessCallback handles the result.
                                activity.showUncancelableLoading();
                                FreeGuessCallback freeguesscallback = new FreeGuessCallback(
                                        this, this.activity);
                                ApiClient.postTaskSyncWithTask(itemInfo,
                                        freeguesscallback);
                                break;
                            // Unlike case 2, no loading indicator is shown before this sync.
                            case 11:
                                EnableGuessCallback enableguesscallback = new EnableGuessCallback(
                                        this, this.activity);
                                ApiClient.postTaskSyncWithTask(itemInfo,
                                        enableguesscallback);
                                break;
                            case 5:
                                activity.showUncancelableLoading();
                                InviteDetailCallback invitedetailcallback = new InviteDetailCallback(
                                        this, this.activity);
                                ApiClient.postRecommend(invitedetailcallback);
                                break;
                            case 19:
                                activity.openWebPage(
                                        itemInfo.taskName,
                                        ApiClient.adUrl(itemInfo.taskId),
                                        false);
                                break;
                            case 17:
                                // The page is removed before showEiView is called.
                                activity.removeChildPage(this);
                                activity.showEiView();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }

        }
    }
}
