package cn.eltelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import kf156.application.MyApplication;
import server.Store;
import server.StubServer;
import unnamed.BuyOrder;

/**
 * The lucky-draw shop's screens A–P, each from its entry with the stand-in server behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawShopJobsTest {
    private Store store;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        assertNotNull(AppHost.startApp());
        store = StubServer.state();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private Store.User me() {
        return store.users.get(Long.valueOf(MyApplication.tools.userId));
    }

    private Store.DrawProduct product(int total) {
        for (Store.DrawProduct d : store.drawProducts.values()) {
            if (d.total == total) {
                return d;
            }
        }
        throw new AssertionError(total);
    }

    private ProductDetailActivity detail(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        ProductDetailActivity detail = open(ProductDetailActivity.class, intent);
        assertTrue(AppHost.waitFor(() -> detail.product != null && !detail.loading));
        return detail;
    }

    /** Opens the buy dialog from the detail's add-to-cart button and enters a quantity. */
    private static EditText buyDialog(ProductDetailActivity detail, String quantity) {
        detail.findViewById(R.id.bay_shop_select).performClick();
        EditText count = (EditText) detail.buyDialog.findViewById(R.id.bay_view_text);
        count.setText(quantity);
        return count;
    }

    private ProductDetailActivity addToCart(long id, String quantity) throws Exception {
        ProductDetailActivity detail = detail(id);
        buyDialog(detail, quantity);
        detail.buyDialog.findViewById(R.id.bay_shop_select).performClick();
        return detail;
    }

    /** Shows a tab of the hub (1 draw home, 3 cart). */
    private static MainActivity tab(int index) throws Exception {
        MainActivity main = MainActivity.instance;
        ((ViewGroup) main.findViewById(R.id.group_bottom_ly)).getChildAt(index).performClick();
        AppHost.waitFor(() -> true);
        return main;
    }

    /** The cart page's checkout of all its orders, once the expiry check has answered. */
    private static ProductBuyListActivity checkout() throws Exception {
        MainActivity main = tab(3);
        CheckBox all = (CheckBox) main.findViewById(R.id.cb_gwc_allcheck);
        if (!all.isChecked()) {
            all.performClick();
        }
        main.findViewById(R.id.btn_exchange).performClick();
        ProductBuyListActivity checkout = next(main, ProductBuyListActivity.class);
        assertTrue(AppHost.waitFor(() -> !checkout.progressDialog.isShowing()));
        return checkout;
    }

    private static boolean dialogTitled(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View titleView = dialog == null ? null : dialog.findViewById(R.id.title);
        return titleView != null && dialog.isShowing() && title.equals(text(titleView));
    }

    /** Buys a whole period with 夺宝币 through the cart, so that it is drawn at once. */
    private Store.Period fill(Store.DrawProduct product) throws Exception {
        store.drawDelayMillis = 0;
        me().dbCoins = product.total;
        Store.Period period = product.periods.get(product.periods.size() - 1);
        ProductDetailActivity detail = detail(period.id);
        buyDialog(detail, "1");
        detail.buyDialog.findViewById(R.id.mbuy_view_add).performClick();
        detail.buyDialog.findViewById(R.id.bay_shop_select).performClick();
        checkout().findViewById(R.id.login_btnSubmit).performClick();
        assertTrue(AppHost.waitFor(() -> dialogTitled("支付完成")));
        assertEquals(0, ShoppingDbHelper.getInstance().count());
        assertNotNull(period.luckyNumber);
        return period;
    }

    @Test
    public void buyDialogPutsTwoProductsInTheCart() throws Exception {
        addToCart(product(50).id, "3");
        ProductDetailActivity second = addToCart(product(10).id, "2");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShoppingDbHelper.getInstance().count());
        assertEquals("2", second.cartBadge.getText().toString());
        assertEquals(3, ShoppingDbHelper.getInstance().findByPid(product(50).periods.get(0).id).quantity);
    }

    @Test
    public void quantityIsClampedToTheRemainingCount() throws Exception {
        ProductDetailActivity detail = detail(product(5).id);
        EditText count = buyDialog(detail, "99");
        assertEquals("5", count.getText().toString());
        detail.buyDialog.findViewById(R.id.bay_view_sub).performClick();
        assertEquals(4, ((BuyOrder) count.getTag()).quantity);
        detail.buyDialog.findViewById(R.id.bay_view_add).performClick();
        detail.buyDialog.findViewById(R.id.bay_view_add).performClick();
        assertEquals("5", count.getText().toString());
    }

    @Test
    public void imageTextDetailShowsTheProductsText() throws Exception {
        ProductDetailActivity detail = detail(product(5).id);
        detail.findViewById(R.id.button_image_text_detail).performClick();
        ProductInfoActivity info = next(detail, ProductInfoActivity.class);
        assertEquals(product(5).detail, text(info.findViewById(R.id.product_info)));
    }

    @Test
    public void unpaidCheckoutShowsTheUnpaidResultAndKeepsTheCart() throws Exception {
        addToCart(product(50).id, "2");
        ProductBuyListActivity checkout = checkout();
        ((RadioButton) checkout.findViewById(R.id.ylzf)).setChecked(true);
        checkout.findViewById(R.id.login_btnSubmit).performClick();
        assertTrue(AppHost.waitFor(() -> dialogTitled("支付失败")));
        assertEquals(1, ShoppingDbHelper.getInstance().count());
        Store.Recharge order = store.recharges.get(store.recharges.size() - 1);
        assertEquals(2, order.amount);
        assertFalse(order.paid);
        assertNotNull(order.clientReport);
        assertEquals(0, product(50).periods.get(0).sold);
    }

    @Test
    public void expiredItemsAreRemovedAtCheckout() throws Exception {
        addToCart(product(50).id, "2");
        addToCart(product(10).id, "1");
        Store.Period soldOut = product(10).periods.get(0);
        soldOut.sold = soldOut.product.total;
        ProductBuyListActivity checkout = checkout();
        assertEquals(1, ShoppingDbHelper.getInstance().count());
        assertFalse(ShoppingDbHelper.getInstance().exists(soldOut.id));
        assertEquals("1", text(checkout.findViewById(R.id.payment_order_count)));
        assertEquals("2", text(checkout.findViewById(R.id.payment_order_total)));
    }

    @Test
    public void filledPeriodShowsItsComputedLuckyNumber() throws Exception {
        Store.Period period = fill(product(5));
        ProductDetailActivity detail = detail(period.id);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_user_confirm).getVisibility());
        assertEquals(me().id, period.winner.user.id);
        assertTrue(AppHost.waitFor(() -> detail.listAdapter.getCount() == 1));
        View record = detail.listAdapter.getView(0, null, null);
        assertEquals(text(detail.findViewById(R.id.textview_detail_confirm_user)), text(record.findViewById(R.id.nickName)));
        assertEquals("5", text(record.findViewById(R.id.item_detail)));
        detail.findViewById(R.id.image_sorry).performClick();
        CalActivity calculation = next(detail, CalActivity.class);
        assertTrue(AppHost.waitFor(() -> text(calculation.findViewById(R.id.finalRemark)).endsWith(" = " + period.luckyNumber)));
        calculation.findViewById(R.id.cal).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.close_button).performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void winnersNumbersOpenFromTheDetail() throws Exception {
        Store.Period period = fill(product(5));
        ProductDetailActivity detail = detail(period.id);
        detail.findViewById(R.id.textview_join_again).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.number_grid) != null));
        GridView numbers = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.number_grid);
        assertEquals(5, numbers.getAdapter().getCount());
        assertEquals("5", text(ShadowDialog.getLatestDialog().findViewById(R.id.buy_count)));
    }

    @Test
    public void pastWinnersListTheDrawnPeriod() throws Exception {
        Store.Period period = fill(product(5));
        ProductDetailActivity detail = detail(product(5).id);
        detail.findViewById(R.id.product_lucky_list_view).performClick();
        LuckyUserListActivity winners = next(detail, LuckyUserListActivity.class);
        assertTrue(AppHost.waitFor(() -> winners.adapter.getCount() == 1));
        ListView list = winners.listView.getRefreshableView();
        View row = winners.adapter.getView(0, null, list);
        assertEquals(String.valueOf(period.no), text(row.findViewById(R.id.recent_period)));
        assertEquals("5次", text(row.findViewById(R.id.item_detail)));
        // The period's line reads the server's time label once.
        ViewGroup line = (ViewGroup) row.findViewById(R.id.recent_period).getParent();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < line.getChildCount(); i++) {
            shown.append(text(line.getChildAt(i)));
        }
        assertTrue(shown.toString(), shown.toString().startsWith("第" + period.no + "期  揭晓时间：20"));
    }

    @Test
    public void unpaidRechargeShowsTheFailedResult() throws Exception {
        DepositActivity deposit = open(DepositActivity.class, null);
        long now = SystemClock.uptimeMillis();
        deposit.findViewById(R.id.m50).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ((RadioButton) deposit.findViewById(R.id.zfbzf)).setChecked(true);
        deposit.findViewById(R.id.depositBtn).performClick();
        assertTrue(AppHost.waitFor(() -> dialogTitled("充值失败")));
        Store.Recharge order = store.recharges.get(store.recharges.size() - 1);
        assertEquals(50, order.amount);
        assertEquals(2, order.payType);
        assertFalse(order.paid);
        assertNotNull(order.clientReport);
    }

    @Test
    public void savedNicknameShowsOnTheProfile() throws Exception {
        CustomActivity profile = open(CustomActivity.class, null);
        profile.findViewById(R.id.nickLayout).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        NickActivity nick = open(NickActivity.class, edit);
        ((EditText) nick.findViewById(R.id.nick)).setText("幸运星");
        nick.findViewById(R.id.save).performClick();
        assertTrue(AppHost.waitFor(() -> nick.isFinishing()));
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("幸运星", me().nick);
        shadowOf(profile).receiveResult(edit, shadowOf(nick).getResultCode(), null);
        assertEquals("幸运星", text(profile.findViewById(R.id.nick)));
    }

    @Test
    public void winNoticeOpensMyPrizes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeActivity.class).putExtra("pn", "智能手机").putExtra("np", 3);
        PrizeActivity notice = open(PrizeActivity.class, intent);
        assertEquals("智能手机", text(notice.findViewById(R.id.prize_title)));
        assertEquals("3", text(notice.findViewById(R.id.prize_count)));
        notice.findViewById(R.id.prize_btn_view).performClick();
        assertEquals(UserLuckyListActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void homeRewardGridShowsProgressAndOpensTheDetail() throws Exception {
        Store.Period period = product(50).periods.get(0);
        period.sold = 12;
        MainActivity main = tab(1);
        GridView grid = (GridView) main.findViewById(R.id.rewardGrid);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == store.drawProducts.size()));
        int position = 0;
        while (((ProgressAdapter) grid.getAdapter()).getItem(position).id != period.id) {
            position++;
        }
        View row = grid.getAdapter().getView(position, null, grid);
        assertEquals("总需50", text(row.findViewById(R.id.amount)));
        assertEquals("剩余38", text(row.findViewById(R.id.remain_text)));
        grid.performItemClick(row, position, position);
        assertEquals(period.id, shadowOf(main).getNextStartedActivity().getLongExtra("id", 0));
    }
}
