package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.eltelio.app.AppHost;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import kf156.application.MyApplication;
import server.Store;
import server.StubServer;

/**
 * The share dialog and the timed background jobs, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTasksUploadsTest {
    private MainActivity main;
    private Store.User me;
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        main = (MainActivity) AppHost.startApp();
        me = StubServer.state().users.get(Long.valueOf(MyApplication.tools.userId));
        app = RuntimeEnvironment.getApplication();
    }

    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qzoneShareFromTheDialogReportsSuccessAndLogsTheAction() throws Exception {
        ShareHelper.showShareDialog(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_share_qzone).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.waitFor(() -> toasted("分享QQ空间成功") && me.actions.contains(6)));
    }

    @Test
    public void wechatNeedsTheAppAndCopyPutsTheInviteLinkOnTheClipboard() throws Exception {
        ShareHelper.showShareDialog(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat).performClick();
        assertTrue(AppHost.waitFor(() -> toasted("请先安装微信")));
        ShareHelper.showShareDialog(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_copy).performClick();
        String link = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        assertTrue(link.startsWith("http://down3.share-app.example/index.htm?src=" + MyApplication.tools.sourceId + "&t="));
    }

    @Test
    public void hourlyJobPostsTheServersPayNotice() throws Exception {
        me.notices.add("试玩任务<b>审核通过</b>");
        HourlyTask task = new HourlyTask(app);
        task.trigger();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHost.waitFor(() -> shadowOf(manager).getNotification(1) != null));
        Notification notice = shadowOf(manager).getNotification(1);
        assertEquals("挣钱吧", notice.tickerText.toString());
        TextView text = (TextView) notice.contentView.apply(app, null).findViewById(R.id.remoteText);
        assertEquals("试玩任务审核通过", text.getText().toString());
        assertTrue(task.getRemainingTime() > 3500000L);
    }

    @Test
    public void nightlyJobRemindsToSignInAndReportWaitsForTheNetwork() throws Exception {
        new NightlyTask(app).trigger();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppHost.waitFor(() -> shadowOf(manager).getNotification(1) != null));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ReportTask report = new ReportTask(app);
        report.trigger();
        assertEquals(0, report.getRemainingTime());
    }
}
