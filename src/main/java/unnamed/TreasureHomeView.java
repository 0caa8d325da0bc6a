/*
 * A home screen view that inflates its layout, wires buttons, a tab row, a category spinner, a
 * pull-to-refresh scroller and two product grids, and requests list data from ApiClient. Tab
 * clicks go through selectTab, which recolors the tabs and then either resets the category spinner
 * or calls reloadList, which picks the sort value and paging offset for the request. The static
 * helpers take the view as their first argument and set or clear its package-private state
 * (animating, loading, spinnerResetPending, categories). setItems shows at most four items in the
 * category grid, and playShoppingAnim flies a copy of an item image toward the cart button.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.eltelio.shop.DepositActivity;
import cn.eltelio.shop.ProgressAdapter;
import cn.eltelio.shop.ShoppingDbHelper;
import cn.eltelio.shop.UiHelper;
import cn.eltelio.shop.WinnerListAdapter;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.talrolor.view.ActiveWebView;
import cn.talrolor.view.ProductGridView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.jauker.widget.BadgeView;
import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

import java.util.ArrayList;
import java.util.List;

import kf156.application.MyApplication;
import widget.view.FullGridView;
import kf156.widget.autoslide.AutoSlideView;

public final class TreasureHomeView extends FrameLayout implements View.OnClickListener
{
    /**
     * Set by casting the constructor's context, so this view can only be built from a
     * MainActivity; any other context throws ClassCastException.
     */
    MainActivity activity;
    ImageButton cartButton;
    BadgeView cartBadge;
    PullToRefreshScrollView refreshView;
    AutoSlideView bannerSlider;
    LinearLayout menuLayout;
    LinearLayout shortcutLayout;
    LinearLayout bannerLayout;
    View divider;
    FullGridView rewardGrid;
    FullGridView categoryGrid;
    ProgressAdapter rewardAdapter;
    View headerView;
    View footerView;
    Spinner categorySpinner;
    /**
     * Target point of the cart animation in window coordinates; computed on the first
     * playShoppingAnim call and reused afterwards.
     */
    int[] badgeLocation;
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private LinearLayout tabFourContainer;
    private TextView tabFour;
    private ImageView arrowTop;
    private ImageView arrowBottom;
    Category[] categories;
    Banner[] banners;
    /**
     * Category sent with each list request; -1 means none. Any other value makes reloadList send
     * sort -1 and makes selectTab reset the spinner instead of reloading.
     */
    long categoryId;
    boolean categoriesLoaded;
    boolean spinnerResetPending;
    /**
     * Sort value sent by reloadList when no category is active; written only by selectTab.
     */
    int selectedTab = -1;
    /**
     * Once selectTab has run, reloadList requests from offset 0 instead of appending after the
     * rewards already shown.
     */
    boolean tabSelected;
    boolean loadFinished;
    /**
     * Raised by loadMore before its request so repeated calls return early; only clearLoading
     * lowers it.
     */
    boolean loading;
    boolean hasMore;
    /**
     * Allows one flying image at a time; cleared through clearAnimating.
     */
    boolean animating = false;
    private WinnerListAdapter categoryAdapter;

    public TreasureHomeView(Context context) {
        super(context);
        activity = (MainActivity) context;
        LayoutInflater.from(context).inflate(R.layout.treasure_index, this);
        TextView treasureDiamond = (TextView)findViewById(R.id.treasureDiamond);
        // The balance text is read from the same field that refreshBalance re-reads later.
        treasureDiamond.setText("夺宝币："+MyApplication.tools.versionUpdated);
        treasureDiamond.setOnClickListener(new BalanceClickListener(this));

        cartButton = (ImageButton)findViewById(R.id.cartButton);
        cartButton.setOnClickListener(new CartButtonClickListener(this));
        cartBadge = UiHelper.createBadge(activity, cartButton);
        refreshView = (PullToRefreshScrollView)findViewById(R.id.refreshView);
        // Only pull-from-start is enabled; the (false, true) arguments below select the end-side
        // loading layout, so those labels configure that layout.
        refreshView.setMode(Mode.PULL_FROM_START);
        refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载更多...");
        refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        refreshView.setOnRefreshListener(new HomeRefreshListener(this));
        bannerSlider = (AutoSlideView)findViewById(R.id.bannerSlider);
        bannerSlider.setImageSize(720, 242);
        bannerSlider.setDefaultImage(R.drawable.banner_p);
        findViewById(R.id.s8).setOnClickListener(this);
        findViewById(R.id.s1).setOnClickListener(this);
        findViewById(R.id.s2).setOnClickListener(this);
        findViewById(R.id.s3).setOnClickListener(this);
        findViewById(R.id.s4).setOnClickListener(this);
        categoryGrid = (FullGridView)findViewById(R.id.categoryGrid);
        rewardGrid = (FullGridView)findViewById(R.id.rewardGrid);
        // Keeps the grids from taking focus inside the scroll view.
        categoryGrid.setFocusable(false);
        rewardGrid.setFocusable(false);
        categoryAdapter = new WinnerListAdapter(activity);
        categoryGrid.setAdapter(categoryAdapter);
        categoryGrid.setOnItemClickListener(new RewardItemClickListener(this));
        rewardAdapter = new ProgressAdapter(activity);
        // rewardClickListener is already set here even though it is declared below: field
        // initializers run before the constructor body. The same holds for touchListener and
        // tabClickListener.
        rewardAdapter.setClickListener(rewardClickListener);
        rewardGrid.setAdapter(rewardAdapter);
        rewardGrid.setOnItemClickListener(new RewardItemClickListener(this));
        headerView = findViewById(R.id.treasure_header_top);
        footerView = findViewById(R.id.treasure_footer);
        bannerLayout = (LinearLayout)findViewById(R.id.banner_layout);
        menuLayout = (LinearLayout)findViewById(R.id.menu_layout);
        shortcutLayout = (LinearLayout)findViewById(R.id.shorcut_layout);
        divider = findViewById(R.id.divider);
        // The touch listener goes on the inner ScrollView that the pull-to-refresh wrapper hosts,
        // not on the wrapper.
        ScrollView scrollView = (ScrollView)refreshView.getRefreshableView();
        scrollView.setOnTouchListener(touchListener);
        tabOne = (TextView)findViewById(R.id.treasure_tab_one);
        tabOne.setOnClickListener(tabClickListener);
        tabTwo = (TextView)findViewById(R.id.treasure_tab_two);
        tabTwo.setOnClickListener(tabClickListener);
        tabThree = (TextView)findViewById(R.id.treasure_tab_three);
        tabThree.setOnClickListener(tabClickListener);
        tabFourContainer = (LinearLayout)findViewById(R.id.treasure_tab_four_layout);
        tabFourContainer.setOnClickListener(tabClickListener);
        tabFour = (TextView)findViewById(R.id.treasure_tab_four);
        arrowTop = (ImageView)findViewById(R.id.arrow_top);
        arrowBottom = (ImageView)findViewById(R.id.arrow_bottom);
        L.w("init finish");
    }

    AdapterView.OnItemSelectedListener spinnerListener = new CategorySelectedListener(this);
    private OnClickListener tabClickListener = new TabClickListener(this);
    private void selectTab(int i) {
        tabSelected = true;
        switch(i) {
        // Cancel returns early, so it only resets colors and arrows; no reload or spinner reset
        // follows, although tabSelected was still set above.
        case -1: // cancel
            selectedTab = -1;
            tabOne.setTextColor(Color.BLACK);
            tabTwo.setTextColor(Color.BLACK);
            tabThree.setTextColor(Color.BLACK);
            tabFour.setTextColor(Color.BLACK);
            arrowTop.setImageResource(R.drawable.ic_arrow_up_gray);
            arrowBottom.setImageResource(R.drawable.ic_arrow_down_gray);
            return;
        // The remaining cases differ only in the stored selectedTab, the red label and the arrows.
        // Cases 3 and 4 both highlight the fourth tab and turn the up or the down arrow red. A
        // value outside -1..4 changes no colors but still reaches the reload step below.
        case 0:
            selectedTab = 1;
            tabOne.setTextColor(Color.RED);
            tabTwo.setTextColor(Color.BLACK);
            tabThree.setTextColor(Color.BLACK);
            tabFour.setTextColor(Color.BLACK);
            arrowTop.setImageResource(R.drawable.ic_arrow_up_gray);
            arrowBottom.setImageResource(R.drawable.ic_arrow_down_gray);
            break;
        case 1:
            selectedTab = -1;
            tabOne.setTextColor(Color.BLACK);
            tabTwo.setTextColor(Color.RED);
            tabThree.setTextColor(Color.BLACK);
            tabFour.setTextColor(Color.BLACK);
            arrowTop.setImageResource(R.drawable.ic_arrow_up_gray);
            arrowBottom.setImageResource(R.drawable.ic_arrow_down_gray);
            break;
        case 2:
            selectedTab = 2;
            tabOne.setTextColor(Color.BLACK);
            tabTwo.setTextColor(Color.BLACK);
            tabThree.setTextColor(Color.RED);
            tabFour.setTextColor(Color.BLACK);
            arrowTop.setImageResource(R.drawable.ic_arrow_up_gray);
            arrowBottom.setImageResource(R.drawable.ic_arrow_down_gray);
            break;
        case 3:
            selectedTab = 3;
            tabOne.setTextColor(Color.BLACK);
            tabTwo.setTextColor(Color.BLACK);
            tabThree.setTextColor(Color.BLACK);
            tabFour.setTextColor(Color.RED);
            arrowTop.setImageResource(R.drawable.ic_arrow_up_red);
            arrowBottom.setImageResource(R.drawable.ic_arrow_down_gray);
            break;
        case 4:
            selectedTab = 4;
            tabOne.setTextColor(Color.BLACK);
            tabTwo.setTextColor(Color.BLACK);
            tabThree.setTextColor(Color.BLACK);
            tabFour.setTextColor(Color.RED);
            arrowTop.setImageResource(R.drawable.ic_arrow_up_gray);
            arrowBottom.setImageResource(R.drawable.ic_arrow_down_red);
            break;
        }
        // With a category active, no request is made here. The flag is raised and the spinner is
        // moved to its first entry; clearSpinnerResetPending lowers the flag. Before setCategories
        // has run the spinner is null, so only the flag is set.
        if (categoryId != -1) {
            spinnerResetPending = true;
            if (categorySpinner != null) {
                categorySpinner.setSelection(0);
            }
        }
        else {
            // No category: fetch at once, from offset 0 because tabSelected is now true.
            reloadList();
        }
    }

    static void switchTab(TreasureHomeView homeView, int tab)
    {
        homeView.selectTab(tab);
    }

    // Flies a copy of the item's image into the cart button.
    static void playShoppingAnim(TreasureHomeView homeView, View itemView)
    {
        // A tap while a flight is running is ignored until clearAnimating resets the flag.
        if (!homeView.animating) {
            L.w("shoppingAnim");
            homeView.animating = true;
            // Computed once from the cart button's window position, shifted 15dp right and 15dp
            // up. Example: a button at (650, 55) with 15dp = 30px gives a target of (680, 25).
            if (homeView.badgeLocation == null) {
                homeView.badgeLocation = new int[2];
                int offset = ScreenScal.dip2px(15.0F);
                homeView.cartButton.getLocationInWindow(homeView.badgeLocation);
                homeView.badgeLocation[0] += offset;
                homeView.badgeLocation[1] -= offset;
            }
            // The item view must carry its ProductItem under the join_button tag and its ImageView
            // under the picture tag; a missing ProductItem tag makes the URL check below throw.
            ProductItem goods = (ProductItem)itemView.getTag(R.id.join_button);
            ImageView sourceImage = (ImageView)itemView.getTag(R.id.picture);
            ImageView flyingImage = new ImageView(homeView.activity);
            // With no URL the copy still flies, but no picture is loaded into it.
            if (!TextUtils.isEmpty(goods.imageUrl)) {
                ImageLoader.with(homeView.getContext()).load(goods.imageUrl).placeholder(R.drawable.default_picture)
                        .resize(RequestParams2.progressImageSize, RequestParams2.progressImageSize).into(flyingImage);
            }
            int[] start = new int[2];
            sourceImage.getLocationInWindow(start);
            // The copy takes the source image's size, and its window coordinates become margins
            // inside this FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sourceImage.getLayoutParams().width,
                    sourceImage.getLayoutParams().height);
            params.leftMargin = start[0];
            params.topMargin = start[1];
            homeView.addView(flyingImage, params);
            ShoppingAnimListener listener = new ShoppingAnimListener(homeView, flyingImage, itemView);
            ScaleAnimation scale = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F);
            // Deltas are target minus start. Example: a start of (100, 800) and a target of (680,
            // 25) move the copy by (580, -775) while it shrinks to nothing.
            TranslateAnimation translate = new TranslateAnimation(0.0F, homeView.badgeLocation[0] - start[0],
                    0.0F, homeView.badgeLocation[1] - start[1]);
            AnimationSet set = new AnimationSet(true);
            set.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(scale);
            set.addAnimation(translate);
            // Keeps the shrunken end state after the 600ms run; the animation listener receives
            // the copy and the item view.
            set.setFillAfter(true);
            set.setDuration(600L);
            set.setAnimationListener(listener);
            flyingImage.startAnimation(set);
            L.w("shoppingAnim over");
        }
    }

    /**
     * Stores the categories and fills the spinner with their names; a null array gives an empty
     * spinner. It forces categoryId to 2 and calls selectTab(2), which, since the id is not -1,
     * raises spinnerResetPending and moves the spinner to position 0. The selection listener is
     * attached only afterwards, so that setSelection call happens while no listener is set.
     */
    static void setCategories(TreasureHomeView homeView, Category[] categories)
    {
        homeView.categories = categories;
        homeView.categoriesLoaded = true;
        homeView.categorySpinner = (Spinner)homeView.findViewById(R.id.sortSpinner);
        List list = new ArrayList<>();
        if (homeView.categories != null) {
            Category[] all = homeView.categories;
            for (Category category : all) {
                list.add(category.name);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<>(homeView.activity, R.layout.dbm_spinner_item, list);
        homeView.categorySpinner.setAdapter(adapter);
        homeView.categoryId = 2L;
        homeView.selectTab(2);
        homeView.categorySpinner.setOnItemSelectedListener(homeView.spinnerListener);
    }

    /**
     * Example: with no tab chosen yet and 20 rewards loaded, the offset is 20 and the sort is
     * selectedTab. After selectTab the offset is 0, and with a category active the sort is -1. The
     * loading indicator is shown only before categories arrive.
     */
    final void reloadList()
    {
        int sort = selectedTab;
        if (categoryId != -1) {
            sort = -1;
        }
        if (!categoriesLoaded) {
            activity.showLoading();
        }
        ApiClient.postDbShopTypeIndex(categoryId, tabSelected ? 0 : rewardAdapter.getCount(), sort, new ApiCallback(this, activity));
    }

    static void clearSpinnerResetPending(TreasureHomeView homeView)
    {
        homeView.spinnerResetPending = false;
    }

    static void clearAnimating(TreasureHomeView homeView)
    {
        homeView.animating = false;
    }

    static void clearLoading(TreasureHomeView homeView)
    {
        homeView.loading = false;
    }

    private OnClickListener rewardClickListener = new RewardClickListener(this);

    OnTouchListener touchListener = new HomeScrollTouchListener(this);


    /**
     * Updates the cart badge from ShoppingDbHelper's count and re-reads the balance text the same
     * way the constructor does.
     */
    public final void refreshBalance()
    {
        cartBadge.b(ShoppingDbHelper.getInstance().count());
        TextView textView = (TextView)findViewById(R.id.treasureDiamond);
        textView.setText("夺宝币："+MyApplication.tools.versionUpdated);
    }

    private ArrayList<ProductItem> items = new ArrayList<ProductItem>();

    /**
     * Null or empty input returns early and leaves the grid as it was. Otherwise the previous
     * items are replaced by at most the first four, each after initRemainingTime; for 10 input
     * items only items 0 to 3 are kept. The adapter is updated inside the same lock on items.
     */
    public final void setItems(ArrayList<ProductItem> itemList)
    {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        synchronized (items) {
            items.clear();
            final int N = itemList.size();
            for (int i=0; i < N; i++) {
                if (i >= 4) {
                    break;
                }
                itemList.get(i).initRemainingTime();
                items.add(itemList.get(i));
            }
            if (categoryAdapter != null) {
                categoryAdapter.replaceItems(items);
            }
        }
    }

    /**
     * Does nothing once loadFinished is set or while a request is pending. loading is raised
     * before the request and the indicator, so a second call made before clearLoading returns
     * early.
     */
    public final void loadMore()
    {
        L.w("load");
        if (loadFinished) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        activity.showLoading();
        ApiClient.postDbShopIndex(new ResultDetailDialog(this, activity));
    }

    /**
     * Redraws the category grid from the items setItems last handed to its adapter.
     */
    public final void refreshCategoryGrid()
    {
        if (categoryAdapter != null) categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId()) {
        case R.id.s1:
            activity.startActivity(new Intent(activity, DepositActivity.class));
            break;
        case R.id.s2:
            activity.openWebPage("夺宝么规则", "http://api.treasure.example/file/rule/dbrule.html", false);
            break;
        case R.id.s3:
            // Any exception from building or adding the page is printed and swallowed, so the tap
            // then does nothing.
            try {
                View v2 = new ActiveWebView(activity);
                activity.addChildPage(v2);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            break;
        case R.id.s4:
            // Opens a product grid page built from a TaskStatus with a fixed name and task code.
            TaskStatus status = new TaskStatus();
            status.statusName = "夺宝币专区";
            status.taskCode = 9;
            View view = new ProductGridView(activity, status);
            activity.addChildPage(view);
            break;
        case R.id.s8:
            // Switches the activity to its page index 2 instead of opening a new page.
            activity.selectPage(2);
            break;
        // Clicks from any other registered view are ignored.
        default:
            break;
        }
    }
}
