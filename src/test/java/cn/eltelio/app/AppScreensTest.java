package cn.eltelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import cn.talrolor.view.ExchangeRecordView;
import kf156.application.MyApplication;
import server.Store;
import server.StubServer;
import unnamed.Product;
import unnamed.TaskItem2;

/**
 * The screens of cn.eltelio.app that the hub and the user page open: help, feedback records, app
 * search, product exchange and order detail, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    private MainActivity main;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        main = (MainActivity) AppHost.startApp();
        me = StubServer.state().users.get(Long.valueOf(MyApplication.tools.userId));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the exchange mall and taps the product; returns the detail page it asks for. */
    private ProductInfoActivity openProduct(String name) throws Exception {
        main.openMall();
        View mall = main.containerLayout.getChildAt(main.containerLayout.getChildCount() - 1);
        GridView grid = ((PullToRefreshGridView) mall.findViewById(R.id.product_grid)).getRefreshableView();
        assertTrue(AppHost.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 3));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((Product) grid.getAdapter().getItem(i)).productName)) {
                grid.performItemClick(grid, i, i);
            }
        }
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_ORDER, request.requestCode);
        return Robolectric.buildActivity(ProductInfoActivity.class, request.intent).setup().get();
    }

    @Test
    public void userPageOpensTheHelpPagesWhichStepThroughThreeImages() throws Exception {
        main.selectPage(4);
        assertTrue(AppHost.waitFor(() -> main.managerView != null));
        main.managerView.findViewById(R.id.novice).performClick();
        HelpPageActivity help = next(main, HelpPageActivity.class);
        View page = ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        int[] images = {R.drawable.help_1, R.drawable.help_2, R.drawable.help_3};
        for (int image : images) {
            assertEquals(image, shadowOf(page.getBackground()).getCreatedFromResId());
            assertFalse(help.isFinishing());
            page.performClick();
        }
        assertTrue(help.isFinishing());
    }

    @Test
    public void feedbackRecordsLoadPageByPageThroughTheMoreFooter() throws Exception {
        for (int i = 1; i <= 12; i++) {
            Store.Feedback f = new Store.Feedback();
            f.userId = me.id;
            f.text = "问题" + i;
            f.time = "2024-01-0" + (i % 9 + 1);
            f.answer = i == 12 ? "已处理" : null;
            StubServer.state().feedback.add(f);
        }
        FeedbackListActivity feedback = Robolectric.buildActivity(FeedbackListActivity.class,
                new Intent(main, FeedbackListActivity.class)).setup().get();
        assertEquals("反馈记录", text(feedback, R.id.page_title));
        ListView list = (ListView) feedback.findViewById(R.id.list);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 11));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("问：问题12", ((TextView) row.findViewById(R.id.faq_question_label)).getText().toString());
        assertEquals("答：已处理", ((TextView) row.findViewById(R.id.faq_answer_label)).getText().toString());
        // the row's view, reused for a question not answered yet, shows no answer date
        assertEquals("", ((TextView) list.getAdapter().getView(1, row, list).findViewById(R.id.faq_answer)).getText().toString());
        assertEquals(View.VISIBLE, feedback.mMoreItem.getVisibility());
        feedback.mMoreItem.performClick();
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 13));
        assertEquals(View.GONE, feedback.mMoreItem.getVisibility());
    }

    @Test
    public void searchFindsAppsStartsAnInstalledOneAndHandsThePickedTaskToTheHub() throws Exception {
        main.findViewById(R.id.btn_full).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入要搜索的应用关键词", ((EditText) search.findViewById(R.id.et_input)).getError().toString());
        ((EditText) search.findViewById(R.id.et_input)).setText("记账");
        search.findViewById(R.id.btn_search).performClick();
        ListView list = (ListView) search.findViewById(R.id.listView);
        assertTrue(AppHost.waitFor(() -> search.adapter != null && search.adapter.getCount() == 1));
        TaskItem2 task = (TaskItem2) search.adapter.getItem(0);
        assertEquals("记账助手", task.taskName);
        // the row's button starts an app that is installed already
        AppHost.installApp(main, task.packageNames[0]);
        list.getAdapter().getView(0, null, list).findViewById(R.id.progress).performClick();
        assertEquals(task.packageNames[0], shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        list.performItemClick(list, 0, task.taskId);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(main.hasOpened(task.taskId));
    }

    @Test
    public void exchangeTakesThePrefilledQqAndThePasswordAndOrders() throws Exception {
        me.password = "pw1234";
        me.coins = 600;
        MyApplication.tools.setAssetScore(600);
        MyApplication.tools.qq = "10001";
        ProductInfoActivity info = openProduct("Q币5元");
        assertEquals("Q币5元", text(info, R.id.pd_name));
        assertEquals(View.VISIBLE, info.findViewById(R.id.buy_layout).getVisibility());
        info.findViewById(R.id.btn_buy).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("10001", ((EditText) input.findViewById(R.id.exchange_qq_confim)).getText().toString());
        input.findViewById(R.id.confirm_btn).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.pwd_input)).setText("pw1234");
        password.findViewById(R.id.negative).performClick();
        assertTrue(AppHost.waitFor(() -> info.isFinishing()));
        assertTrue(toasted("兑换成功，请等待审核"));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        Store.Order order = StubServer.state().orders.get(StubServer.state().orders.size() - 1);
        assertEquals("10001", order.account);
        assertEquals(100, me.coins);
        // back in the hub the exchange records show
        shadowOf(main).receiveResult(info.getIntent(), Activity.RESULT_OK, null);
        assertTrue(main.containerLayout.getChildAt(main.containerLayout.getChildCount() - 1) instanceof ExchangeRecordView);
        // back on the tabs, the home tab shows the balance after the exchange
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("100", ((TextView) main.viewPager.findViewById(R.id.aviScore)).getText().toString());
        // the app's balance went down with the server's: 100 coins no longer buy it
        assertEquals(View.VISIBLE, openProduct("Q币5元").findViewById(R.id.buy_notice_layout).getVisibility());
    }

    @Test
    public void exchangeIsRefusedOnAnEmptyFieldAWrongPasswordOrNoStock() throws Exception {
        me.password = "pw1234";
        MyApplication.tools.setAssetScore(9000);
        ProductInfoActivity info = openProduct("蓝牙耳机");
        info.findViewById(R.id.btn_buy).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(R.id.add_tel)).setText("13800000000");
        input.findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppHost.waitFor(() -> toasted("请输入收货人姓名")));
        assertTrue(ShadowDialog.getLatestDialog() == input);
        for (int id : new int[] {R.id.add_name, R.id.add_add, R.id.add_pc}) {
            ((EditText) input.findViewById(id)).setText(id == R.id.add_pc ? "100000" : "某某");
        }
        input.findViewById(R.id.confirm_btn).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.pwd_input)).setText("wrong");
        password.findViewById(R.id.negative).performClick();
        assertTrue(AppHost.waitFor(() -> toasted("挣钱吧密码错误")));
        assertFalse(info.isFinishing());
        assertTrue(StubServer.state().orders.isEmpty());
        info.exchangeItem.remainCount = 0;
        info.findViewById(R.id.btn_buy).performClick();
        assertTrue(AppHost.waitFor(() -> toasted("库存不足，无法购买")));
    }

    @Test
    public void orderDetailShowsTheCardWhoseNumberCanBeCopied() throws Exception {
        Store.Order order = new Store.Order();
        order.id = 4242;
        order.userId = me.id;
        order.product = StubServer.state().products.values().iterator().next();
        order.created = "2024-01-01 10:00:00";
        order.status = 6;
        order.cardNum = "1234567890";
        order.cardPwd = "654321";
        StubServer.state().orders.add(order);
        ProductInfoActivity info = Robolectric.buildActivity(ProductInfoActivity.class,
                new Intent(main, ProductInfoActivity.class).putExtra("mode", 1).putExtra("id", 4242L)).setup().get();
        assertTrue(AppHost.waitFor(() -> "1234567890".equals(text(info, R.id.txt_card_num))));
        assertEquals("654321", text(info, R.id.txt_card_passwd));
        assertEquals("订单完成", text(info, R.id.txt_status));
        assertEquals("分享", text(info, R.id.btn_buy));
        info.findViewById(R.id.btn_copy_card).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clipboard.getText().toString());
    }

    @Test
    public void addressFormSavesANewAddressAndCloses() throws Exception {
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class,
                new Intent(main, AddressActivity.class)).setup().get();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.fillAddress(form, "张三", "13800000000", "北京市", "某路1号", "100000");
        form.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitFor(() -> address.isFinishing()));
        assertEquals("某路1号", me.addresses.get(0).address);
        assertEquals(me.addresses.get(0).id, MyApplication.tools.addresses[0].id);
    }

    @Test
    public void shortOfCoinsTheGuideOpensAsAWebPage() throws Exception {
        MyApplication.tools.setAssetScore(10);
        ProductInfoActivity info = openProduct("Q币5元");
        assertEquals(View.GONE, info.findViewById(R.id.buy_layout).getVisibility());
        info.findViewById(R.id.btn_work).performClick();
        LockScreenWebActivity web = next(info, LockScreenWebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.lockWebView)).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url.startsWith("http://mp.weixin.qq.com/s?"));
    }
}
