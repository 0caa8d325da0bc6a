package cn.eltelio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import cn.eltelio.zqb.tools.LocalConfig;

@RunWith(RobolectricTestRunner.class)
public class TmpStartProbe {
    @Test
    public void unregistered() throws Exception {
        String url = AppHost.setUp();
        LocalConfig c = new LocalConfig(); c.hosts = new String[] {url};
        LocalConfig.save(RuntimeEnvironment.getApplication(), c);
        Activity splash = AppHost.launch();
        AppHost.waitFor(() -> ((ViewGroup) splash.getWindow().getDecorView()).findViewById(R.id.splash) == null);
        StringBuilder sb = new StringBuilder(); dump(splash.getWindow().getDecorView(), sb);
        System.out.println("PROBE next=" + shadowOf(splash).getNextStartedActivity() + " texts:" + sb);
    }
    static void dump(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) sb.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }
}
