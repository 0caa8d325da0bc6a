package cn.eltelio.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadTaskInfo;
import com.xd.sdk.utils.JsonUtils;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import cn.eltelio.zqb.tools.RequestParams2;
import cn.talrolor.view.SearchResultView;
import cn.talrolor.view.AppDetailLayout;
import cn.talrolor.view.AppListView;
import cn.talrolor.view.AppTaskView;
import cn.talrolor.view.CheckInView;
import cn.talrolor.view.ExchangeRecordView;
import cn.talrolor.view.HomeView;
import cn.talrolor.view.ProductGridView;
import cn.talrolor.view.InviteView;
import cn.talrolor.view.LuckyCoinPanel;
import cn.talrolor.view.RegisterView;
import cn.talrolor.view.ScreenshotUploadView;
import cn.talrolor.view.SignInView;
import cn.talrolor.view.UserCenterView;
import cn.talrolor.view.ZQBWebView;
import kf156.application.MyActivity;
import unnamed.Activity2;
import unnamed.ApiClient;
import unnamed.CartView;
import unnamed.GameDetail;
import unnamed.LatestRevealView;
import unnamed.LockTaskItem;
import unnamed.MediaEntry;
import unnamed.MediaItem;
import unnamed.ProductItem;
import unnamed.Record;
import unnamed.TaskItem2;
import unnamed.TaskStatus;
import unnamed.TaskTicket;
import unnamed.TreasureHomeView;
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
    static final int REQUEST_SEARCH = 2;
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
    /** The page of tab 4, refreshed by TabClickListener. */
    UserCenterView managerView;
    /** The lucky-draw pages of tabs 1 to 3; MainDataCallback hands the first two the reloaded products. */
    TreasureHomeView homeView;
    LatestRevealView infoView;
    CartView cartView;
    ArrayList<ProductItem> productList;
    /** The sign-in task grids while shown, told by CoinSyncCallback when a task is done. */
    SignInView taskSummaryView;
    Handler uiHandler = new AutoLoadHandler(this);
    List<AppDownloadTaskInfo> pendingTasks = new ArrayList<AppDownloadTaskInfo>();
    AlertDialog alertDialog;
    boolean allowPrompt;
    volatile boolean checkDone;
    boolean hasPopup;
    public ArrayList<Long> experienceIds = new ArrayList<Long>();
    private TabBtn[] tabs = new TabBtn[5];
    private View tabBar;
    private final HashSet<Long> openedTaskIds = new HashSet<Long>();
    private final ArrayList<DialogInterface.OnCancelListener> backListeners = new ArrayList<DialogInterface.OnCancelListener>();
    private final ArrayList<MessageDialog> openDialogs = new ArrayList<MessageDialog>();
    /** Package changes while the hub is alive: bookkept and synced here (the manifest's receiver skips them then). */
    private final PackageReceiver packageReceiver = new PackageReceiver(true);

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
        AppDownloadManager.bindHandler(new DownloadTaskHandler(this));
        new ToolsInitThread(this).start();
        new ShortcutInstallTask(this).start();
        // The guide shows on the first start and after an update.
        if (!restoredFromState && RequestParams2.isVersionUpdated()) {
            startActivityForResult(new Intent(this, GuidePageActivity.class), REQUEST_GUIDE);
        }
        checkDone = true;
        loadResultProducts();
        openIntentTask(getIntent());
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);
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
        checkExperience();
        View top = topPage();
        if (top instanceof ActionCallback) {
            ((ActionCallback) top).onConfirm();
        }
        confirmHomeTab();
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
        unregisterReceiver(packageReceiver);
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
        } else if (viewPager.getCurrentItem() == 4 && managerView != null && managerView.dismissTopView()) {
            // the user page stepped back through its own pages
        } else {
            showExitDialog();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An exchanged product shows up in the exchange records.
        if (requestCode == REQUEST_ORDER && resultCode == RESULT_OK) {
            openExchange();
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SEARCH) {
            handleTaskClick((TaskItem2) data.getSerializableExtra("TaskItem"));
        }
        if (requestCode == REQUEST_SCREENSHOT && topPage() instanceof ScreenshotUploadView) {
            ((ScreenshotUploadView) topPage()).loadImage(data.getData());
        }
        if (requestCode == REQUEST_TASK_IMAGE && topPage() instanceof AppTaskView) {
            ((AppTaskView) topPage()).setPickedImage(data.getData());
        }
    }

    private View topPage() {
        return containerLayout.getChildAt(containerLayout.getChildCount() - 1);
    }

    /**
     * A device without an account is offered to register before it leaves (showRecommendPage).
     */
    private void showExitDialog() {
        if (RequestParams2.hasDeviceCache()) {
            confirmExit();
            return;
        }
        ExitDialogClickListener listener = new ExitDialogClickListener(this);
        new AlertDialog.Builder(this).setTitle("提示").setMessage("注册账号后金币不会丢失，换了手机也能继续赚钱")
                .setPositiveButton("注册", listener).setNegativeButton("退出", listener)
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
            tabViews[0] = new HomeView(this);
            return;
        }
        if (index == 1) {
            tabViews[1] = homeView = new TreasureHomeView(this);
            return;
        }
        if (index == 2) {
            tabViews[2] = infoView = new LatestRevealView(this);
            return;
        }
        if (index == 3) {
            tabViews[3] = cartView = new CartView(this);
            return;
        }
        if (index == 4) {
            tabViews[4] = managerView = new UserCenterView(this);
            return;
        }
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
        if (index == 0) {
            confirmHomeTab();
        } else if (index == 1 && homeView != null) {
            homeView.refreshBalance();
            homeView.loadMore();
        } else if (index == 2 && infoView != null) {
            infoView.refresh();
        } else if (index == 3 && cartView != null) {
            cartView.loadCart();
        } else if (index == 4 && managerView != null) {
            managerView.refreshProfile();
        }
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
        // Pages hide the tab bar while they show; back on the tabs it shows again.
        if (top == viewPager) {
            setTabBarVisible(true);
        }
        confirmHomeTab();
    }

    /**
     * With the tabs on top and tab 0 shown, the home tab's shown list hears onConfirm and re-reads
     * the balance.
     */
    void confirmHomeTab() {
        if (topPage() == viewPager && viewPager.getCurrentItem() == 0 && tabViews[0] != null) {
            ((HomeView) tabViews[0]).onConfirm();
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
        AppDetailLayout page = new AppDetailLayout(this);
        addChildPage(page);
        page.setAppItem(task);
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
    public void resumeTask() {
        String saved = RequestParams2.getExperience();
        if (saved == null || isFinishing()) {
            return;
        }
        TaskItem2 task = JsonUtils.getJson(saved, TaskTicket.class).ticket;
        ConfirmDialogClickListener listener = new ConfirmDialogClickListener(this, task);
        new AlertDialog.Builder(this).setTitle("提示").setMessage("“" + task.taskName + "”还没有体验够时间，继续体验才能获得金币")
                .setPositiveButton("放弃", listener).setNegativeButton("继续体验", listener).show();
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
        ApiClient.postDbShopNew(0, new MainDataCallback(this, this));
    }

    public void updateProductList(View revealView, ArrayList<ProductItem> items) {
        productList = items;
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
        TaskItem2 task = new TaskItem2();
        task.taskId = item.id;
        task.taskName = item.thumbnail;
        task.packageNames = new String[] {item.title};
        task.multiplier = item.mode;
        task.expireTime = item.expireTime;
        startTask(task);
    }

    public void startTaskFromDownload(AppDownloadTaskInfo info) {
        TaskItem2 task = new TaskItem2();
        task.taskId = info.id;
        task.taskName = info.appName;
        task.packageNames = new String[] {info.packageName};
        task.multiplier = info.money;
        task.expireTime = info.experienceTime;
        startTask(task);
    }

    /**
     * Starts the task's app with the countdown over it and keeps the start time: its coins are
     * synced once the app has been tried for the task's time.
     */
    void startTask(TaskItem2 task) {
        if (getPackageManager().getLaunchIntentForPackage(task.packageNames[0]) == null) {
            UIUtils.showToast("应用未安装,请重新下载");
            return;
        }
        TaskTicket ticket = new TaskTicket();
        ticket.startTime = System.currentTimeMillis();
        ticket.ticket = task;
        RequestParams2.saveExperience(ticket);
        startService(new Intent(this, ProcessService.class).putExtra("packageName", task.packageNames[0])
                .putExtra("experienceTime", task.expireTime).putExtra("infoText", "体验" + task.expireTime + "秒即可获得金币"));
        startApp(task);
    }

    /**
     * Back from a task's app: once it ran for its time its coins are synced, else it is offered
     * again.
     */
    private void checkExperience() {
        String saved = RequestParams2.getExperience();
        if (saved == null) {
            return;
        }
        TaskTicket ticket = JsonUtils.getJson(saved, TaskTicket.class);
        if (System.currentTimeMillis() - ticket.startTime < ticket.ticket.expireTime * 1000L) {
            resumeTask();
            return;
        }
        stopService(new Intent(this, ProcessService.class));
        RequestParams2.clearExperience();
        showUncancelableLoading();
        // The sync's loading dialog; a detail page of the task closes it once refreshed.
        alertDialog = progressDialog;
        ApiClient.postTaskSyncWithTask(ticket.ticket, new CoinSyncCallback(this, this, ticket.ticket));
    }

    public void startExperience(Activity2 activity2) {
        TaskItem2 task = new TaskItem2();
        task.packageNames = new String[] {activity2.packageName};
        startApp(task);
    }

    public void openApp(GameDetail detail) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(detail.packageName);
        if (intent == null) {
            UIUtils.showToast("应用未安装,请重新下载");
            return;
        }
        startActivity(intent);
    }

    /**
     * The pay-app list "你玩游戏我买单" that the pages' search buttons open (its back button is
     * SearchBackClickListener).
     */
    public void openSearch() {
        addChildPage(new SearchResultView(this));
    }

    /**
     * The app search of the home title bar; the task picked there opens as a task.
     */
    public void openAppSearch() {
        startActivityForResult(new Intent(this, SearchActivity.class), REQUEST_SEARCH);
    }

    public void openWebPage(String title, String url, boolean postWithData) {
        ZQBWebView webView = new ZQBWebView(this, title, url, postWithData);
        webView.setLeftClickListener(new WebViewClickListener(this, webView));
        webView.init();
        addChildPage(webView);
    }

    public void openActivityDetail(Activity2 activity2) {
        addChildPage(new AppTaskView(this, activity2));
    }

    public void showTaskInfo(long taskId) {
        TaskItem2 task = new TaskItem2();
        task.taskId = taskId;
        handleTaskClick(task);
    }

    public void showTaskDialog(View detailLayout, MediaEntry entry) {
        addChildPage(new ScreenshotUploadView(this, (AppDetailLayout) detailLayout, entry));
    }

    public void showNewUserTask(MediaItem item) {
        RequestParams2.markNewUserTaskDone();
        AppDetailLayout page = new AppDetailLayout(this);
        addChildPage(page);
        page.showInfo(item);
    }

    public void showTaskSummary() {
        taskSummaryView = new SignInView(this);
        addChildPage(taskSummaryView);
        taskSummaryView.loadSignInData();
    }

    /**
     * The register and login page; from the user page (true) it asks for the referrer's code too.
     */
    public void showRecommendPage(boolean fromMenu) {
        RegisterView registerView = new RegisterView(this, fromMenu);
        registerView.setup(new SelectionListener(this, registerView), new DialogClickListener(this, registerView), true);
        addChildPage(registerView);
    }

    public void showFsView() {
        addChildPage(new CheckInView(this));
    }

    /**
     * The slot machine that a game task's "开始游戏" starts.
     */
    public void showEiView() {
        addChildPage(new LuckyCoinPanel(this));
    }

    /**
     * The coin exchange grid with every product (category 0).
     */
    public void openMall() {
        TaskStatus all = new TaskStatus();
        all.statusName = "兑换商城";
        all.taskCode = 0;
        addChildPage(new ProductGridView(this, all));
    }

    public void openExchange() {
        addChildPage(new ExchangeRecordView(this));
    }

    public void openInvite() {
        addChildPage(new InviteView(this, new TaskItem2()));
    }

    public void openEmptyTask() {
        new AppListView(this);
    }

    public void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }
}
