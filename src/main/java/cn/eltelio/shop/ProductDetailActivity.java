/*
 * Shows one prize period's detail, lets the user add it to the cart or buy it at once, and pages
 * through its buy records. Loading starts in onCreate with refresh(), which asks the server for
 * the order detail by prize id and period. The loading flag blocks overlapping requests until
 * clearLoading resets it. The buy dialog is built once and passes the quantity field and the
 * BuyOrder between its buttons through view tags, and ProductDetailClickListener reads those tags.
 * onInterval drives the draw countdown from a shared timer, and when the countdown reaches zero it
 * unregisters itself and reloads the detail.
 */
package cn.eltelio.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.eltelio.app.MainActivity;
import cn.eltelio.zqb.timer.IntervalEvent;
import cn.eltelio.zqb.timer.IntervalTimerCenter;
import cn.eltelio.zqb.timer.OnInterval;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jauker.widget.BadgeView;
import com.xd.sdk.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kf156.application.MyActivity;
import widget.view.FullListView;
import kf156.widget.autoslide.AutoSlideView;

import unnamed.BuyOrder;
import unnamed.ProductDetail;
import unnamed.ApiClient;
import unnamed.UserInfo;

public class ProductDetailActivity extends MyActivity implements View.OnClickListener, OnInterval {
    /**
     * Period number taken from the "numberPeriods" extra (default 0) and sent with every detail
     * request.
     */
    private int periodCount;

    ProductListAdapter listAdapter;
    /**
     * Set by refresh before a request and cleared only through clearLoading, so refresh calls made
     * in between are ignored.
     */
    boolean loading;
    PullToRefreshScrollView scrollView;
    BadgeView cartBadge;
    ProductDetail product;
    long prizeId;
    View loadingView;
    boolean ended;
    AutoSlideView bannerView;
    View footerView;
    /**
     * Created on the first showBuyDialog call and reused afterwards; addToCart assumes it already
     * exists.
     */
    Dialog buyDialog;

    View.OnTouchListener touchListener = new ScrollIdleTouchListener(this);

    /**
     * Adds delta to the number in the field and keeps the result at least 1. For example, "1" with
     * delta -1 gives 0, which is shown as 1. Text that does not parse, such as an empty field, is
     * replaced with 10.
     */
    static void changeQuantity(EditText editText, int delta) {
        try {
            int quantity = Integer.parseInt(editText.getText().toString()) + delta;
            editText.setText(String.valueOf(quantity <= 0 ? 1 : quantity));
        } catch (Exception e) {
            e.printStackTrace();
            editText.setText("10");
        }
    }

    /**
     * The badge is only refreshed for a new cart entry, because updating an existing entry leaves
     * the count unchanged.
     */
    static void addToCart(ProductDetailActivity activity, BuyOrder buyOrder) {
        activity.buyDialog.dismiss();
        if (ShoppingDbHelper.getInstance().exists(buyOrder.productId)) {
            ShoppingDbHelper.getInstance().update(buyOrder);
        } else {
            ShoppingDbHelper.getInstance().insert(buyOrder);
            activity.cartBadge.b(ShoppingDbHelper.getInstance().count());
        }
    }

    static void openUserCenter(ProductDetailActivity activity, UserInfo user) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("user", user.toString());
        activity.startActivity(intent);
    }

    /**
     * The minus, plus and order buttons carry the quantity EditText as their tag, so the shared
     * click listener can find the field. The EditText and the visible action button carry the
     * BuyOrder.
     */
    private void showBuyDialog(boolean shared) {
        if (buyDialog == null) {
            buyDialog = new Dialog(this, R.style.FullScreenDialog);
            buyDialog.setContentView(R.layout.dialog_buy);
            Window window = buyDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            buyDialog.setCanceledOnTouchOutside(true);

            View closeButton = buyDialog.findViewById(R.id.btn_close);
            closeButton.setOnClickListener(clickListener);
            View btnCallShop = buyDialog.findViewById(R.id.bay_shop_select);
            btnCallShop.setOnClickListener(clickListener);
            View btnNow = buyDialog.findViewById(R.id.bay_now);
            btnNow.setOnClickListener(clickListener);

            ImageView subView = (ImageView) buyDialog.findViewById(R.id.bay_view_sub);
            subView.setOnClickListener(clickListener);

            EditText editText = (EditText) buyDialog.findViewById(R.id.bay_view_text);
            QuantityTextWatcher textWatcher = new QuantityTextWatcher(this);
            editText.addTextChangedListener(textWatcher);
            textWatcher.setEditText(editText);
            editText.setOnFocusChangeListener(focusListener);

            ImageView addView = (ImageView) buyDialog.findViewById(R.id.bay_view_add);
            addView.setOnClickListener(clickListener);
            subView.setTag(editText);
            addView.setTag(editText);

            Button btnOrder = (Button) buyDialog.findViewById(R.id.mbuy_view_add);
            btnOrder.setOnClickListener(clickListener);
            btnOrder.setTag(editText);

            buyDialog.findViewById(R.id.bay_shop_select).setOnClickListener(clickListener);
            buyDialog.findViewById(R.id.bay_now).setOnClickListener(clickListener);
        }
        EditText editText = (EditText) buyDialog.findViewById(R.id.bay_view_text);
        BuyOrder buyOrder;
        // An existing cart entry is reused as the order object, but its quantity is reset to the
        // default for the product's total count, and the remaining count is taken from the current
        // product.
        if (ShoppingDbHelper.getInstance().exists(product.id)) {
            buyOrder = ShoppingDbHelper.getInstance().findByPid(product.id);
        } else {
            buyOrder = new BuyOrder(product);
        }
        buyOrder.quantity = BuyOrder.defaultQuantity(product.totalCount);
        buyOrder.remaining = product.remainCount;
        editText.setTag(buyOrder);
        editText.setText(String.valueOf(buyOrder.quantity));
        // Exactly one action button is visible: "bay_now" when shared is true and
        // "bay_shop_select" otherwise, and only the visible one gets the current BuyOrder tag.
        if (shared) {
            buyDialog.findViewById(R.id.bay_shop_select).setVisibility(View.INVISIBLE);
            View view2 = buyDialog.findViewById(R.id.bay_now);
            view2.setVisibility(View.VISIBLE);
            view2.setTag(buyOrder);
        } else {
            buyDialog.findViewById(R.id.bay_now).setVisibility(View.INVISIBLE);
            View view2 = buyDialog.findViewById(R.id.bay_shop_select);
            view2.setVisibility(View.VISIBLE);
            view2.setTag(buyOrder);
        }

        buyDialog.show();
    }

    /**
     * These initializers run at construction, before any method runs, so showBuyDialog always
     * finds both listeners set.
     */
    private View.OnFocusChangeListener focusListener = new QuantityFocusListener(this);
    private View.OnClickListener clickListener = new ProductDetailClickListener(this);

    /**
     * The page to fetch comes from the list adapter, so paging state is kept there and not in this
     * activity.
     */
    static void loadBuyRecords(ProductDetailActivity activity) {
        ApiClient.postDbShopUserRecord(activity.prizeId, activity.product.period,
                activity.listAdapter.getPageNumber(), new ProductDetailRefreshCallback(activity, activity));
    }

    static void clearLoading(ProductDetailActivity activity) {
        activity.loading = false;
    }

    /**
     * Request replies go to ProductDetailCallback. Both onCreate and the end of the countdown go
     * through here, so they share the same guard.
     */
    public final void refresh() {
        if (!loading) {
            loading = true;
            showUncancelableLoading();
            ApiClient.postDbShopOrderDetail(
                    prizeId, periodCount, new ProductDetailCallback(this, this));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bay_shop_select:
                if (product != null) {
                    showBuyDialog(false);
                }
                break;
            case R.id.bay_now:
                if (product != null) {
                    showBuyDialog(true);
                }
                break;
            // Before closing, the main screen is switched to its page at index 3.
            case R.id.product_btn_back:
                MainActivity.instance.selectPage(3);
                finish();
                break;
            case R.id.image_sorry:
                intent = new Intent(this, CalActivity.class);
                intent.putExtra("id", product.id);
                startActivity(intent);
                break;
            case R.id.product_lucky_list_view:
                intent = new Intent(this, LuckyUserListActivity.class);
                intent.putExtra("id", prizeId);
                startActivity(intent);
                break;
            case R.id.product_basic_list_view:
                intent = new Intent(this, UserShowListActivity.class);
                intent.putExtra("id", product.id);
                startActivity(intent);
                break;
            case R.id.button_image_text_detail:
                intent = new Intent(this, ProductInfoActivity.class);
                intent.putExtra("info", product.detail);
                startActivity(intent);
                break;
            // The next period opens as a fresh detail screen and this one finishes. No
            // "numberPeriods" extra is passed, so the new screen uses period 0.
            case R.id.product_detailed_next:
                intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("id", product.nextId);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        // A missing "id" extra yields -1, which ends the screen after a toast.
        prizeId = getIntent().getLongExtra("id", -1);
        if (prizeId == -1) {
            UIUtils.showToast("获取奖品详情出错");
            finish();
        } else {
            periodCount = getIntent().getIntExtra("numberPeriods", 0);
            TextView closeButton = (TextView) findViewById(R.id.product_btn_close);
            closeButton.setOnClickListener(new ProductDetailCloseListener(this));

            ImageButton backButton = (ImageButton) findViewById(R.id.product_btn_back);
            backButton.setOnClickListener(this);

            cartBadge = UiHelper.createBadge(this, backButton);

            scrollView = (PullToRefreshScrollView) findViewById(R.id.product_scroll_view);
            scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
            scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
            scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");

            ProductDetailRefreshListener refreshListener = new ProductDetailRefreshListener(this);
            scrollView.setOnRefreshListener(refreshListener);
            ScrollView inner1 = (ScrollView) scrollView.getRefreshableView();
            inner1.setOnTouchListener(new PullToRefreshTouchListener(scrollView, refreshListener));

            bannerView = (AutoSlideView) findViewById(R.id.product_slide_view);
            bannerView.setImageSize(720, 384);
            bannerView.setDefaultImage(R.drawable.default_view_large);

            LinearLayout authorLayout = (LinearLayout) findViewById(R.id.product_lucky_list_view);
            authorLayout.setOnClickListener(this);
            authorLayout = (LinearLayout) findViewById(R.id.product_basic_list_view);
            authorLayout.setOnClickListener(this);

            View btnShop = (Button) findViewById(R.id.bay_shop_select);
            btnShop.setOnClickListener(this);
            View btnBuy = (Button) findViewById(R.id.bay_now);
            btnBuy.setOnClickListener(this);
            View btnNext = (Button) findViewById(R.id.product_detailed_next);
            btnNext.setOnClickListener(this);

            listAdapter = new ProductListAdapter(this);
            FullListView listView = (FullListView) findViewById(R.id.product_list);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new ProductDetailItemClickListener(this));

            loadingView = findViewById(R.id.product_loading_layout);
            footerView = findViewById(R.id.product_footer_layout);

            inner1 = (ScrollView) scrollView.getRefreshableView();
            inner1.setOnTouchListener(touchListener);

            // The first load is started here, after every view the reply callback may touch has
            // been looked up.
            refresh();
        }
    }

    /**
     * Reads product without a null check, so it must run only after the detail has loaded.
     */
    @Override
    public void onInterval(IntervalEvent event) {
        long diff;
        // On the first tick the draw instant is anchored to the local clock. The server gives both
        // the draw time and its own current time, and only their difference is used, so a device
        // clock that runs ahead or behind does not shift the countdown. For example, a draw time
        // 10 seconds after the server time gives 10000 ms, and drawDate becomes the tick time plus
        // 10 s.
        if (product.drawDate == null) {
            ProductDetail mIssue = product;
            if (TextUtils.isEmpty(mIssue.drawTime) ||
                    TextUtils.isEmpty(mIssue.serverTime)) {
                mIssue.remainingMillis = 0L;
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSS");
                try {
                    long startTime = sdf.parse(mIssue.drawTime).getTime();
                    long endTime = sdf.parse(mIssue.serverTime).getTime();
                    // A draw time at or before the server time, missing strings and parse errors
                    // all give 0 remaining.
                    if (endTime < startTime) {
                        mIssue.remainingMillis = startTime - endTime;
                    } else {
                        mIssue.remainingMillis = 0L;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    mIssue.remainingMillis = 0L;
                }
            }
            diff = mIssue.remainingMillis;
            product.drawDate = new Date(event.now.getTime() + diff);
        }
        boolean flag = false;
        // The countdown only moves while time remains. A product that started at 0 never sets
        // flag, so it neither unregisters nor triggers a reload here.
        if (product.remainingMillis > 0L) {
            diff = product.drawDate.getTime() - event.now.getTime();
            if (diff <= 0L) {
                diff = 0L;
                flag = true;
            }
            product.remainingMillis = diff;
        }
        TextView tvTime = (TextView) findViewById(R.id.countdown_clock);
        tvTime.setText(UiHelper.formatCountdown(product.remainingMillis));
        // The listener is removed before refresh, so the zero state does not start a second reload
        // on the next tick.
        if (flag) {
            IntervalTimerCenter.getInstance().unregisterListener(this);
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart badge is re-read from the database on every resume, so changes made on other
        // screens show up.
        cartBadge.b(ShoppingDbHelper.getInstance().count());
    }
}
