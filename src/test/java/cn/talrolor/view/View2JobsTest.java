package cn.talrolor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.LockScreenWebActivity;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.ProductInfoActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.EncryptHelpr;
import cn.eltelio.zqb.tools.LocalConfig;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;
import kf156.application.MyApplication;
import server.StubServer;
import server.Store;
import unnamed.ApiClient;
import unnamed.Product;

/**
 * The earning pages G–R from the hub: register and login, the account page's helpers, the slot
 * machine, the exchange grid, invite friends with its web page, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = View2JobsTest.PostingWebView.class)
public class View2JobsTest {
    /** Robolectric's WebView keeps no posted load; this one does. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedBody;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            postedUrl = url;
            postedBody = body;
        }
    }

    private static final String PHONE = "13800138000";
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        // Robolectric's network has no type name, which the image loader's proxy check needs.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        main = (MainActivity) AppHost.startApp();
    }

    private View top() {
        ViewGroup container = (ViewGroup) main.findViewById(R.id.fl_container);
        return container.getChildAt(container.getChildCount() - 1);
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private static void tap(View page, int id) throws Exception {
        page.findViewById(id).performClick();
        AppHost.waitFor(() -> true);
    }

    /** The user page's account button. */
    private void openAccount() throws Exception {
        main.selectPage(4);
        AppHost.waitFor(() -> main.findViewById(R.id.account) != null);
        tap(main.findViewById(R.id.viewpager), R.id.account);
    }

    @Test
    public void registerForgetPasswordThenLogInShowsTheProfile() throws Exception {
        // A new process on a device with no saved account starts on the splash's login form as
        // Init's guest, and its 忘记密码 for a phone nobody holds is refused.
        LocalConfig config = LocalConfig.load(main);
        config.url = null;
        LocalConfig.save(main, config);
        MyApplication.tools = null;
        View splash = AppHost.launch().getWindow().getDecorView();
        assertTrue(AppHost.waitFor(() -> splash.findViewById(R.id.tv_forget_password) != null));
        tap(splash, R.id.tv_forget_password);
        View unknown = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        type(unknown, R.id.et_dialog_phone, PHONE);
        tap(unknown, R.id.btn_dialog_send_code);
        assertTrue(AppHost.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(StubServer.state().codes.containsKey(PHONE));

        main.showRecommendPage(true);
        View page = top();
        tap(page, R.id.tv_switch_register);
        assertEquals(View.VISIBLE, page.findViewById(R.id.invite_container).getVisibility());
        type(page, R.id.et_phone, PHONE);
        tap(page, R.id.btn_send_code);
        assertTrue(AppHost.waitFor(() -> StubServer.state().codes.containsKey(PHONE)));
        type(page, R.id.et_verify_code, StubServer.state().codes.get(PHONE)[0]);
        tap(page, R.id.btn_register);
        assertTrue(AppHost.waitFor(() -> page.findViewById(R.id.ll_register_finish).getVisibility() == View.VISIBLE));
        type(page, R.id.et_password, "pass1234");
        type(page, R.id.et_confirm_password, "pass1234");
        tap(page, R.id.btn_reg_verify);
        assertTrue(AppHost.waitFor(() -> page.getParent() == null));
        Store.User user = StubServer.state().byPhone(PHONE);
        openAccount();
        assertEquals(String.valueOf(user.id), ((TextView) main.findViewById(R.id.uid)).getText().toString());

        // The forgotten password of the account still logged in is texted anew.
        main.showRecommendPage(false);
        View login = top();
        tap(login, R.id.tv_forget_password);
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        type(dialog, R.id.et_dialog_phone, PHONE);
        tap(dialog, R.id.btn_dialog_send_code);
        assertTrue(AppHost.waitFor(() -> StubServer.state().codes.containsKey(PHONE)));
        type(dialog, R.id.et_code, StubServer.state().codes.get(PHONE)[0]);
        tap(dialog, R.id.btn_confirm);
        assertTrue(AppHost.waitFor(() -> "新密码已通过短信发送到您的手机".equals(ShadowToast.getTextOfLatestToast())));
        MyApplication.tools.userId = null;
        type(login, R.id.et_login_account, PHONE);
        type(login, R.id.et_login_password, user.password);
        tap(login, R.id.btn_login);
        assertTrue(AppHost.waitFor(() -> login.getParent() == null));
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(user.id), MyApplication.tools.userId);
    }

    @Test
    public void accountPageChangesThePasswordThenBindsANewPhone() throws Exception {
        Store.User user = StubServer.state().byPhone(AppHost.PHONE);
        openAccount();
        View account = main.findViewById(R.id.viewpager);
        tap(account, R.id.changePwd);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        type(dialog.getWindow().getDecorView(), R.id.et_old, AppHost.PASSWORD);
        type(dialog.getWindow().getDecorView(), R.id.et_new, "word5678");
        type(dialog.getWindow().getDecorView(), R.id.et_repeat, "word5679");
        tap(dialog.getWindow().getDecorView(), R.id.submit);
        assertEquals("两次输入的新密码不同", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        type(dialog.getWindow().getDecorView(), R.id.et_repeat, "word5678");
        tap(dialog.getWindow().getDecorView(), R.id.submit);
        assertTrue(AppHost.waitFor(() -> "word5678".equals(user.password)));

        // Another account's phone is refused; a phone nobody holds is bound.
        Store.User other = StubServer.state().addUser("13900000009", "pw", 0, 0);
        tap(account, R.id.forget);
        View form = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        type(form, R.id.forget_account, other.phone);
        tap(form, R.id.forget_checkBtn);
        assertTrue(AppHost.waitFor(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(StubServer.state().codes.containsKey(other.phone));
        type(form, R.id.forget_account, PHONE);
        tap(form, R.id.forget_checkBtn);
        assertTrue(AppHost.waitFor(() -> StubServer.state().codes.containsKey(PHONE)));
        type(form, R.id.et_code, StubServer.state().codes.get(PHONE)[0]);
        tap(form, R.id.account_submit);
        assertTrue(AppHost.waitFor(() -> "手机绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(PHONE, user.phone);
        // The page's 保存 of a new nickname keeps the bound phone.
        type(account, R.id.nick, "小红");
        tap(account, R.id.account_submit);
        assertTrue(AppHost.waitFor(() -> "资料保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("小红", user.nick);
        assertEquals(PHONE, user.phone);
        assertEquals(PHONE, MyApplication.tools.phone);

        // The old password no longer holds: the refusal shows the server's word and closes the loading.
        tap(account, R.id.changePwd);
        View again = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        type(again, R.id.et_old, AppHost.PASSWORD);
        type(again, R.id.et_new, "word9999");
        type(again, R.id.et_repeat, "word9999");
        tap(again, R.id.submit);
        assertTrue(AppHost.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void firstStartAfterAnUpdateOpensTheNewUserTask() throws Exception {
        // The first start's home list is in, so that its own start-up check has passed.
        HomePageView home = (HomePageView) main.findViewById(R.id.viewpager).findViewWithTag("listView").getParent().getParent();
        assertTrue(AppHost.waitFor(() -> home.adapter != null && home.adapter.getCount() > 0));
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().remove("verUpdate").commit();
        RequestParams2.initPrefs();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> top() instanceof AppDetailLayout));
        assertFalse(RequestParams2.isFirstLaunchAfterUpdate());
    }

    @Test
    public void emptyPhoneOrPasswordIsRefusedBeforeAnyRequest() throws Exception {
        main.showRecommendPage(false);
        View page = top();
        type(page, R.id.et_login_account, PHONE);
        tap(page, R.id.btn_login);
        assertEquals("请输入4位以上密码", ShadowToast.getTextOfLatestToast());
        tap(page, R.id.tv_switch_register);
        tap(page, R.id.btn_send_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.btn_send_code).isEnabled());
        assertTrue(StubServer.state().codes.isEmpty());
        assertTrue(page.getParent() != null);
    }

    @Test
    public void slotSpinShowsTheServersResult() throws Exception {
        Store.User user = StubServer.state().byPhone(AppHost.PHONE);
        user.coins = 1000;
        main.showEiView();
        View panel = top();
        assertTrue(AppHost.waitFor(() -> panel.findViewById(R.id.checkBtnSpin) != null));
        assertEquals("1000", ((TextView) panel.findViewById(R.id.labelCounts2)).getText().toString());
        ((ViewGroup) panel.findViewById(R.id.leftColumn)).getChildAt(0).findViewById(R.id.imageBadge).performClick();
        tap(panel, R.id.labelCost);
        assertEquals("20", ((TextView) panel.findViewById(R.id.labelCost)).getText().toString());
        tap(panel, R.id.checkBtnSpin);
        assertTrue(AppHost.waitFor(() -> ((LuckyCoinPanel) panel).pickedIds != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int won = user.coins - 1000;
        assertEquals(won > 0 ? "恭喜您得到 " + UserProfile.formatCount(won) + " 金币，请再接再厉!" : "不要气馁，成功就在眼前!",
                ShadowToast.getTextOfLatestToast());
        assertEquals(UserProfile.formatCount(user.coins), ((TextView) panel.findViewById(R.id.labelCounts2)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void exchangeGridPagesAndOpensTheExchangeScreen() throws Exception {
        Store store = StubServer.state();
        for (int i = 0; i < 12; i++) {
            Store.Product product = new Store.Product();
            product.id = store.nextId();
            product.name = "商品" + i;
            product.price = 100;
            product.category = 9;
            store.products.put(product.id, product);
        }
        main.selectPage(1);
        AppHost.waitFor(() -> main.findViewById(R.id.s4) != null);
        tap(main.findViewById(R.id.viewpager), R.id.s4);
        View page = top();
        PullToRefreshGridView pull = (PullToRefreshGridView) page.findViewById(R.id.product_grid);
        GridView grid = pull.getRefreshableView();
        assertTrue(AppHost.waitFor(() -> pull.getMode() == PullToRefreshBase.Mode.BOTH));
        assertEquals(10, grid.getAdapter().getCount());
        ((PullToRefreshBase.OnRefreshListener2<GridView>) ReflectionHelpers.getField(pull, "mOnRefreshListener2"))
                .onPullUpToRefresh(pull);
        assertTrue(AppHost.waitFor(() -> pull.getMode() == PullToRefreshBase.Mode.PULL_FROM_START));
        assertEquals(13, grid.getAdapter().getCount());
        grid.performItemClick(null, 12, 0);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ProductInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("商品11", ((Product) intent.getSerializableExtra("ExchangeProductItem")).productName);
    }

    @Test
    public void inviteRecruitingOpensThePostedWebPage() throws Exception {
        main.openInvite();
        View page = top();
        assertEquals("邀请好友", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        tap(page, R.id.btn_promo);
        Intent intent = shadowOf(main).getNextStartedActivity();
        LockScreenWebActivity web = Robolectric.buildActivity(LockScreenWebActivity.class, intent).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.lockWebView);
        PostingWebView shadow = (PostingWebView) Shadow.extract(webView);
        shadow.getWebViewClient().onPageFinished(webView, shadow.postedUrl);
        AppHost.waitFor(() -> true);
        assertEquals("推广大使招募", ((TextView) web.findViewById(R.id.webViewTitle)).getText().toString());
        assertEquals(ApiClient.inviteUrl(), shadow.postedUrl);
        String body = new String(shadow.postedBody, "UTF-8");
        assertTrue(body.startsWith("data="));
        assertTrue(EncryptHelpr.decrypt(body.substring(5)).contains("\"vc\""));
        web.findViewById(R.id.webBackButton).performClick();
        assertTrue(web.isFinishing());
    }
}
