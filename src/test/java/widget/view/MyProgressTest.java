package widget.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyProgressTest {

    @Test
    public void progressTextIsTruncatedPercentOfMax() {
        MyProgress progress = new MyProgress(RuntimeEnvironment.getApplication());
        progress.setMax(200);
        progress.setProgress(37);
        assertEquals("18%", progress.text);
    }
}
