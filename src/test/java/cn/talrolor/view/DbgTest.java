package cn.talrolor.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import cn.eltelio.app.AppHost;
import kf156.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        AppHost.setUp();
        Object main = AppHost.startApp();
        System.out.println("MAIN=" + main + " tools=" + MyApplication.tools);
    }
}
