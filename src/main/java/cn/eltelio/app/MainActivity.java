package cn.eltelio.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xd.sdk.download.AppDownloadTaskInfo;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import cn.eltelio.zqb.tools.RequestParams2;
import cn.talrolor.view.HomePageView;
import kf156.application.MyActivity;
import unnamed.Activity2;
import unnamed.ApiClient;
import unnamed.LockTaskItem;
import unnamed.MediaEntry;
import unnamed.MediaItem;
import unnamed.ProductItem;
import unnamed.Record;
import unnamed.TaskItem2;
import widget.view.MessageDialog;
import widget.view.TabBtn;

/**
 * The hub: five tab pages in a pager above the tab bar, and a stack of child pages laid over them
 * (the last child of containerLayout is the page on top). A child page that is an ActionCallback
 * hears onConfirm when it shows again, onCancel when it is covered or the app pauses, and onRetry
 * when it is removed.
 */
public class MainActivity extends MyActivity {
    static final int REQUEST_GUIDE = 1;
    static final int REQUEST_SCREENSHOT = 14;
    static final int REQUEST_TASK_IMAGE = 21;
    static final int REQUEST_ORDER = 22;
    private static final int[] TAB_TITLES = {R.string.home, R.string.reward, R.string.result,
            R.string.shopping, R.string.my};

    public static MainActivity instance;
    static boolean activityAlive;
    static boolean restoredFromState;
    public static boolean startupPromptDisabled;

    ViewGroup containerLayout;
    ViewPager viewPager;
    View[] tabViews = new View[5];
    // PAGE(UserCenterView): UserCenterView managerView; the page of tab 4, refreshed by TabClickListener
    // PAGE(TreasureHomeView, LatestRevealView): homeView, infoView and productList, which
    // MainDataCallback fills with the reloaded products (their updateProducts)
    // PAGE(TaskRewardView): taskSummaryView, told by CoinSyncCallback when a task is done
    Handler uiHandler = new AutoLoadHandler(this);
    List<AppDownloadTaskInfo> pendingTasks = new ArrayList<AppDownloadTaskInfo>();
    AlertDialog alertDialog;
    boolean allowPrompt;
    volatile boolean checkDone;
    boolean hasPopup;
    ArrayList<Long> experienceIds = new ArrayList<Long>();
    private TabBtn[] tabs = new TabBtn[5];
    private View tabBar;
    private final HashSet<Long> openedTaskIds = new HashSet<Long>();
    private final ArrayList<DialogInterface.OnCancelListener> backListeners = new ArrayList<DialogInterface.OnCancelListener>();
    private final ArrayList<MessageDialog> openDialogs = new ArrayList<MessageDialog>();

    public static void showMessage(String message) {
        if (instance != null && !TextUtils.isEmpty(message)) {
            UIUtils.showToast(message);
        }
    }

    /**
     * A lock-screen item opens as the task it stands for.
     */
    static TaskItem2 toTaskItem(LockTaskItem lockItem) {
        TaskItem2 task = new TaskItem2();
        task.adType = lockItem.actionType;
        task.taskId = lockItem.id;
        task.title = lockItem.title;
        task.packageNames = new String[] {lockItem.packageName};
        return task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activityAlive = true;
        restoredFromState = savedInstanceState != null;
        setContentView(R.layout.main);
        containerLayout = (ViewGroup) findViewById(R.id.fl_container);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabBar = findViewById(R.id.group_bottom_ly);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = (TabBtn) ((ViewGroup) tabBar).getChildAt(i);
            tabs[i].setup(i, TAB_TITLES[i], R.drawable.tab_normal, R.drawable.tab_selected,
                    new TabClickListener(this, (byte) 0));
            tabs[i].setTextColors();
        }
        allowPrompt = true;
        viewPager.setAdapter(new MainPagerAdapter(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // PAGE(AppDetailLayout, AppTaskView): AppDownloadManager.bindHandler(new DownloadTaskHandler(this));
        new ToolsInitThread(this).start();
        new ShortcutInstallTask(this).start();
        // The guide shows on the first start and after an update.
        if (!restoredFromState && RequestParams2.isVersionUpdated()) {
            startActivityForResult(new Intent(this, GuidePageActivity.class), REQUEST_GUIDE);
        }
        checkDone = true;
        loadResultProducts();
        openIntentTask(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openIntentTask(intent);
    }

    /**
     * An intent from the lock screen or the shop names the task to open.
     */
    private void openIntentTask(Intent intent) {
        LockTaskItem lockItem = (LockTaskItem) intent.getSerializableExtra(LockTaskItem.TAG);
        long taskId = intent.getLongExtra("id", 0L);
        if (lockItem != null || taskId != 0L) {
            containerLayout.post(new DelayedUpdateTask(this, lockItem, taskId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        View top = topPage();
        if (top instanceof ActionCallback) {
            ((ActionCallback) top).onConfirm();
        }
    }

    @Override
    protected void onPause() {
        View top = topPage();
        if (top instanceof ActionCallback) {
            ((ActionCallback) top).onCancel();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        activityAlive = false;
        uiHandler.removeMessages(0);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!backListeners.isEmpty()) {
            backListeners.remove(backListeners.size() - 1).onCancel(null);
        } else if (topPage() != viewPager) {
            removeChildPage(topPage());
        } else {
            showExitDialog();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // PAGE(ScreenshotUploadView): request 14 → ((ScreenshotUploadView) topPage()).loadImage(data.getData());
        // PAGE(AppTaskView): request 21 → ((AppTaskView) topPage()).setPickedImage(data.getData());
    }

    private View topPage() {
        return containerLayout.getChildAt(containerLayout.getChildCount() - 1);
    }

    private void showExitDialog() {
        ExitDialogClickListener listener = new ExitDialogClickListener(this);
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出挣钱吧吗？")
                .setPositiveButton("看看推荐", listener).setNegativeButton("退出", listener)
                .setOnCancelListener(new DialogCancelListener(this)).show();
    }

    void confirmExit() {
        LeaveDialogClickListener listener = new LeaveDialogClickListener(this);
        new AlertDialog.Builder(this).setTitle("退出").setMessage("今天的金币任务还在等你，确定退出吗？")
                .setPositiveButton("退出", listener).setNegativeButton("取消", listener).show();
    }

    void exitApp() {
        finish();
    }

    public void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Builds tab page i on first use.
     */
    void initTab(int index) {
        if (tabViews[index] != null) {
            return;
        }
        if (index == 0) {
            // PAGE(HomeView): tab 0 = new HomeView(this), whose first tab is this home list
            tabViews[0] = new HomePageView(this, true, "Home");
            return;
        }
        // PAGE(TreasureHomeView): tab 1 = new TreasureHomeView(this)
        // PAGE(LatestRevealView): tab 2 = new LatestRevealView(this)
        // PAGE(CartView): tab 3 = new CartView(this)
        // PAGE(UserCenterView): tab 4 = managerView = new UserCenterView(this)
        tabViews[index] = new FrameLayout(this);
    }

    /**
     * Marks tab i as the current one and reloads its page.
     */
    void loadTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                tabs[i].select();
            } else {
                tabs[i].deselect();
            }
        }
        if (index == 0 && tabViews[0] != null) {
            ((HomePageView) tabViews[0]).loadNextPage();
        }
        // PAGE(TreasureHomeView, LatestRevealView, CartView, UserCenterView): reload the page's data
    }

    /**
     * The first page built loads at once; the others load when selected.
     */
    void consumePrompt() {
        allowPrompt = false;
    }

    public void setTabBarVisible(boolean visible) {
        tabBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setExchangeBadge(int count) {
        tabs[3].setBadgeCount(count);
    }

    public void addChildPage(View page) {
        View top = topPage();
        if (top instanceof ActionCallback) {
            ((ActionCallback) top).onCancel();
        }
        containerLayout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeChildPage(View page) {
        if (page == viewPager || page.getParent() != containerLayout) {
            return;
        }
        containerLayout.removeView(page);
        if (page instanceof ActionCallback) {
            ((ActionCallback) page).onRetry();
        }
        View top = topPage();
        if (top instanceof ActionCallback) {
            ((ActionCallback) top).onConfirm();
        }
    }

    public void removePanel(View panel) {
        removeChildPage(panel);
    }

    /**
     * Back calls the last registered listener instead of closing the top page itself.
     */
    public void addDialog(DialogInterface.OnCancelListener listener) {
        backListeners.add(listener);
    }

    public void addDialog(MessageDialog dialog) {
        openDialogs.add(dialog);
    }

    public void removeDialog(MessageDialog dialog) {
        openDialogs.remove(dialog);
    }

    public void closeRegisterView(View registerView) {
        removeChildPage(registerView);
    }

    public void handleTaskClick(TaskItem2 task) {
        openedTaskIds.add(task.taskId);
        // PAGE(AppDetailLayout): open the task's detail page for its adType (showTaskInfo)
    }

    public boolean hasOpened(long taskId) {
        return openedTaskIds.contains(taskId);
    }

    /**
     * Shows the install prompt when downloaded tasks wait; true when it did.
     */
    public boolean checkPendingTasks(ArrayList<TaskItem2> tasks) {
        if (pendingTasks.isEmpty()) {
            return false;
        }
        checkDownloadQueue();
        return true;
    }

    /**
     * Offers the first downloaded task for install.
     */
    void checkDownloadQueue() {
        if (pendingTasks.isEmpty() || isFinishing()) {
            return;
        }
        AppDownloadTaskInfo info = pendingTasks.get(0);
        setPopupShown();
        InstallDialogClickListener listener = new InstallDialogClickListener(this, info);
        new AlertDialog.Builder(this).setTitle("安装提示")
                .setMessage("“" + info.appName + "”已下载完成，安装体验即可获得" + info.currentMoney + "金币")
                .setPositiveButton("下次再说", listener).setNegativeButton("立即安装", listener)
                .setCancelable(false).show();
    }

    void setPopupShown() {
        hasPopup = true;
    }

    void clearPopup() {
        hasPopup = false;
    }

    /**
     * Started from the app's own start thread: installed-app records first.
     */
    void loadInstalledApps() {
        RequestParams2.initInstalledApps(this);
    }

    void syncInstalledApps() {
        ApiClient.postUpdate(new TaskRefreshCallback(this, this));
    }

    void loadUserTasks() {
        ApiClient.postUserTask(new ProductListCallback(this, this));
    }

    /**
     * Installed or removed apps are reported again.
     */
    public void updateTaskCache(Record record, boolean installed) {
        ApiClient.postUpdate(new TaskListCallback(this, this));
    }

    /**
     * Once the task list is in and nothing else is shown: a task the user left half done is
     * offered again.
     */
    void resumeTask() {
        // PAGE(AppDetailLayout): offer the stored experience (RequestParams2.getExperience) with ConfirmDialogClickListener
    }

    /**
     * An install changes the tasks' states, so the shown tab reloads.
     */
    void onAppInstalled() {
        refreshData();
    }

    public void refreshData() {
        loadTab(viewPager.getCurrentItem());
    }

    void loadResultProducts() {
        // PAGE(TreasureHomeView, LatestRevealView): ApiClient.postDbShopNew(0, new MainDataCallback(this, this));
    }

    public void updateProductList(View revealView, ArrayList<ProductItem> items) {
        // PAGE(LatestRevealView): ((LatestRevealView) revealView).appendItems(items);
    }

    public void startApp(TaskItem2 task) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(task.packageNames[0]);
        if (intent == null) {
            UIUtils.showToast("应用未安装,请重新下载");
            return;
        }
        startActivity(intent);
    }

    public void startTaskFromLucky(MediaItem item) {
        // PAGE(AppDetailLayout): start the lucky item's app and sync its coins
    }

    public void startTaskFromDownload(AppDownloadTaskInfo info) {
        // PAGE(AppDetailLayout): start the installed app and sync its coins (CoinSyncCallback)
    }

    public void startExperience(Activity2 activity2) {
        // PAGE(AppTaskView): start the app of the experience (ProcessService timer)
    }

    // PAGE(AppTaskView): public void openApp(TaskDetail detail), once TaskDetail exists

    public void openSearch() {
        // PAGE(SearchResultView): addChildPage(new SearchResultView(this));
    }

    public void openWebPage(String title, String url, boolean postWithData) {
        // PAGE(ZQBWebView): a ZQBWebView(this, title, url, postWithData) with WebViewClickListener as its back button, added with addChildPage
    }

    public void openActivityDetail(Activity2 activity2) {
        // PAGE(AppTaskView): addChildPage(new AppTaskView(this, activity2));
    }

    public void showTaskInfo(long taskId) {
        openedTaskIds.add(taskId);
        // PAGE(AppDetailLayout): the task's detail page, added with addChildPage
    }

    public void showTaskDialog(View detailLayout, MediaEntry entry) {
        // PAGE(ScreenshotUploadView): addChildPage(new ScreenshotUploadView(this, (AppDetailLayout) detailLayout, entry));
    }

    public void showNewUserTask(MediaItem item) {
        // PAGE(AppDetailLayout): the newbie task's detail page
    }

    public void showTaskSummary() {
        // PAGE(TaskRewardView): the task summary page
    }

    public void showRecommendPage(boolean fromMenu) {
        // PAGE(InviteView): the recommend page
    }

    public void showFsView() {
        // PAGE(unclear): the page that RefreshClickListener2/3 and the share menu open
    }

    public void showEiView() {
        // PAGE(unclear): the page that AppDetailLayout opens from its menu
    }

    public void openMall() {
        // PAGE(ProductGridView): the coin exchange grid
    }

    public void openExchange() {
        // PAGE(ExchangeRecordView): the exchange records
    }

    public void openInvite() {
        // PAGE(InviteView): invite friends
    }

    public void openEmptyTask() {
        // PAGE(AppListView): the necessary-apps list
    }

    public void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }
}
