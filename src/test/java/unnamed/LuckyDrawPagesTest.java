package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.shop.ProductBuyListActivity;
import cn.eltelio.shop.ShoppingDbHelper;
import cn.eltelio.shop.UserShowListActivity;
import kf156.application.MyApplication;
import server.Store;
import server.StubServer;

/**
 * The lucky-draw pages of the hub (home, latest reveals, cart) and the show list, from MainActivity
 * with the stand-in server behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawPagesTest {
    private MainActivity main;
    private Store store;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        main = (MainActivity) AppHost.startApp();
        store = StubServer.state();
    }

    static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Shows the hub's tab and returns its page once built. */
    private <T extends View> T page(int tab, Class<T> type) throws Exception {
        main.selectPage(tab);
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.viewpager);
        View[] found = new View[1];
        assertTrue(AppHost.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (type.isInstance(pager.getChildAt(i))) {
                    found[0] = pager.getChildAt(i);
                }
            }
            return found[0] != null;
        }));
        return type.cast(found[0]);
    }

    /** Periods of the seeded 5-number product, each bought out and announced. */
    private void revealed(int count) {
        Store.DrawProduct product = (Store.DrawProduct) store.drawProducts.values().toArray()[2];
        Store.User buyer = store.addUser("13900000000", "pw", 0, 0);
        for (int i = 0; i < count; i++) {
            Store.Period period = store.currentPeriod(product);
            Store.Purchase purchase = new Store.Purchase();
            purchase.id = store.nextId();
            purchase.period = period;
            purchase.user = buyer;
            purchase.time = System.currentTimeMillis() - 1000 + i;
            for (int n = 0; n < product.total; n++) {
                purchase.numbers.add(n);
            }
            period.purchases.add(purchase);
            store.purchases.add(purchase);
            period.sold = product.total;
            period.winner = purchase;
            period.luckyNumber = "10000001";
            period.fillTime = purchase.time;
            period.drawTime = purchase.time;
            store.newPeriod(product);
        }
    }

    @Test
    public void homeRewardJoinFliesIntoTheCartAndItsBadgeCountsIt() throws Exception {
        TreasureHomeView home = page(1, TreasureHomeView.class);
        assertTrue(AppHost.waitFor(() -> home.rewardAdapter.getCount() == 3));
        assertEquals(3, home.categorySpinner.getCount());
        assertEquals("夺宝币：" + MyApplication.tools.versionUpdated,
                ((TextView) home.findViewById(R.id.treasureDiamond)).getText().toString());
        ProductItem first = home.rewardAdapter.getItem(0);
        View row = home.rewardAdapter.getView(0, null, home.rewardGrid);
        row.findViewById(R.id.join_button).performClick();
        tick(700);
        assertTrue(ShoppingDbHelper.getInstance().exists(first.id));
        assertFalse(home.animating);
        assertEquals("1", home.cartBadge.getText().toString());
        home.findViewById(R.id.cartButton).performClick();
        tick(100);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void scrollingToTheEndSortTabsAndCategoryReloadTheRewards() throws Exception {
        for (int i = 0; i < 9; i++) {
            Store.DrawProduct product = new Store.DrawProduct();
            product.id = store.nextId();
            product.title = "商品" + i;
            product.category = 3;
            product.total = 20;
            store.drawProducts.put(product.id, product);
            store.newPeriod(product);
        }
        TreasureHomeView home = page(1, TreasureHomeView.class);
        assertTrue(AppHost.waitFor(() -> home.rewardAdapter.getCount() == 10 && home.hasMore));
        ScrollView scroll = home.refreshView.getRefreshableView();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(AppHost.waitFor(() -> home.rewardAdapter.getCount() == 12 && !home.hasMore));
        home.findViewById(R.id.treasure_tab_four_layout).performClick();
        assertTrue(AppHost.waitFor(() -> home.rewardAdapter.getCount() == 10));
        assertEquals(5, home.rewardAdapter.getItem(0).totalCount);
        home.findViewById(R.id.treasure_tab_four_layout).performClick();
        assertTrue(AppHost.waitFor(() -> home.rewardAdapter.getItem(0).totalCount == 50));
        home.categorySpinner.setSelection(1);
        assertTrue(AppHost.waitFor(() -> home.rewardAdapter.getCount() == 1));
        assertEquals(-1, home.selectedTab);
    }

    @Test
    public void cartClampsEditsDropsSoldOutRowsAndChecksOut() throws Exception {
        // The first start's home list is in, so its reload of the shown tab can't rebuild the cart.
        ListView home = (ListView) main.findViewById(R.id.viewpager).findViewWithTag("listView");
        assertTrue(AppHost.waitFor(() -> home.getCount() > home.getHeaderViewsCount() + home.getFooterViewsCount()));
        Store.Period open = store.currentPeriod(store.drawProducts.values().iterator().next());
        BuyOrder kept = new BuyOrder();
        kept.productId = open.id;
        kept.productName = "智能手机";
        kept.totalCount = 50;
        kept.remaining = 8;
        kept.quantity = 2;
        ShoppingDbHelper.getInstance().insert(kept);
        BuyOrder soldOut = new BuyOrder();
        soldOut.productId = 1;
        ShoppingDbHelper.getInstance().insert(soldOut);
        CartView cart = page(3, CartView.class);
        assertTrue(AppHost.waitFor(() -> cart.itemContainer.getChildCount() == 1));
        assertEquals(1, ShoppingDbHelper.getInstance().count());
        View row = cart.itemContainer.getChildAt(0);
        EditText count = (EditText) row.findViewById(R.id.gwcitem_count);
        count.setText("12");
        assertEquals("8", count.getText().toString());
        assertEquals(8, ShoppingDbHelper.getInstance().findByPid(open.id).quantity);
        ((CheckBox) cart.findViewById(R.id.cb_gwc_allcheck)).setChecked(true);
        assertEquals("￥8", ((TextView) cart.findViewById(R.id.tv_gwc_count_price)).getText().toString());
        cart.findViewById(R.id.btn_exchange).performClick();
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductBuyListActivity.class.getName(), checkout.getComponent().getClassName());
        BuyOrder[] sent = new JsonConverter().fromJson(checkout.getStringExtra("shoppingList"), BuyOrder[].class);
        assertEquals(8, sent[0].quantity);
        // The row as shown now: a late reload of the cart may have rebuilt it.
        cart.itemContainer.getChildAt(0).findViewById(R.id.iv_gwcitem_delete).performClick();
        tick(500);
        assertEquals(0, ShoppingDbHelper.getInstance().count());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void latestRevealsPageOnWhenTheBottomIsReached() throws Exception {
        // Nothing announced yet: the empty first page ends the footer's loading.
        LatestRevealView reveals = page(2, LatestRevealView.class);
        assertTrue(AppHost.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()) && !reveals.requesting));
        assertEquals(View.GONE, reveals.footerView.getVisibility());
        revealed(12);
        reveals.refresh();
        assertTrue(AppHost.waitFor(() -> reveals.adapter.getCount() == 10));
        assertEquals(View.VISIBLE, reveals.footerView.getVisibility());
        ScrollView scroll = reveals.scrollView.getRefreshableView();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        tick(50);
        assertTrue(AppHost.waitFor(() -> reveals.adapter.getCount() == 12));
        assertEquals(View.GONE, reveals.footerView.getVisibility());
    }

    @Test
    public void ownEmptyShowListSaysYouHaveNoShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserShowListActivity.class)
                .putExtra("uid", Long.parseLong(MyApplication.tools.userId));
        UserShowListActivity shows = Robolectric.buildActivity(UserShowListActivity.class, intent).setup().get();
        assertTrue(AppHost.waitFor(() -> shows.findViewById(R.id.tv_nogoods) != null));
        assertEquals("您还没有晒单哦", ((TextView) shows.findViewById(R.id.tv_nogoods)).getText().toString());
    }
}
