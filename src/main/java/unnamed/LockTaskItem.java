/*
 * Describes one lock-screen task and decides whether it may appear now. canShow needs the closed
 * flag off, the current hour inside timeSlots, and isDisplayed true; setClosed and markShown
 * change that outcome. iconUrls is a comma-separated list whose first entry is the primary icon.
 * rotateIconUrls moves the first already-loaded icon to the front, so isCached and
 * getPrimaryIconUrl then see it.
 */
package unnamed;

import android.text.TextUtils;

import com.xd.sdk.images.ImageLoadTask;
import com.xd.sdk.images.ImageManager;
import com.xd.sdk.images.LoaderFactory;
import com.xd.sdk.utils.JsonUtils;
import com.xd.sdk.utils.L;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 锁屏任务项
 *
 */
public final class LockTaskItem implements Serializable {

    public static String TAG;

    static {
        TAG = "LockTaskItem";
    }

    /**
     * 任务名称
     */
    @JsonKey(name = "tn")
    public String title;

    /**
     * 锁屏任务ID
     */
    @JsonKey(name = "id")
    public long id;

    /**
     * 是否启用
     */
    @JsonKey(name = "f")
    public boolean enabled;

    @JsonKey(name = "e")
    public int enterCount;

    /**
     * 可显示的小时，以逗号分隔
     */
    @JsonKey(name = "t")
    public String timeSlots;

    /**
     * 锁屏时限
     */
    @JsonKey(name = "lm")
    public int limitMinutes;

    /**
     * 锁屏提醒
     */
    @JsonKey(name = "rm")
    public int remindMinutes;

    /**
     * 图标链接，以逗号分隔
     */
    @JsonKey(name = "iu")
    public String iconUrls;

    /**
     * 软件包名
     */
    @JsonKey(name = "pn")
    public String packageName;

    /**
     * 应用包
     */
    @JsonKey(name = "ap")
    public String appPackage;

    @JsonKey(name = "at")
    public int actionType;

    /**
     * 关闭
     */
    @JsonKey(name = "c")
    private boolean closed;

    /**
     * 是否已显示
     */
    @JsonKey(name = "s")
    public boolean shown;

    public boolean rotated;

    public final void setClosed(boolean flag) {
        closed = flag;
    }

    /**
     * With empty timeSlots both time checks pass, so only the closed flag decides.
     */
    public final boolean canShow() {
        L.w(!closed + " " + isInTimeWindow() + " " + isDisplayed());
        return !closed && isInTimeWindow() && isDisplayed();
    }

    /**
     * 没有时间段或已显示时为true
     */
    public final boolean isDisplayed() {
        // With non-empty timeSlots this stays false until markShown sets shown, which keeps
        // canShow false even inside the time window.
        return TextUtils.isEmpty(timeSlots) || shown;
    }

    public final void markShown() {
        shown = true;
    }

    public final boolean isPrimary() {
        return enterCount == 1;
    }

    public final boolean isClosed() {
        return closed;
    }

    /**
     * 判断当前小时是否在时间段内
     *
     */
    public final boolean isInTimeWindow() {
        // 如果时间项为空，则时间窗是有效的
        final String[] timeArray = TextUtils.isEmpty(timeSlots) ? null : timeSlots.split(",");
        // A string made only of commas, such as ",,", splits to an empty array and is treated as
        // having no window.
        if (timeArray == null || timeArray.length == 0) {
            L.w(title + " time=" + timeSlots + "canShow ");
            return true;
        }
        
        // Uses the device's local hour and strips a leading zero, so 09 becomes "9" and 00 becomes
        // "0". Entries are compared exactly, so "9" matches but "09" or " 9" never does.
        String hour = new SimpleDateFormat("HH").format(new Date());
        if (hour.startsWith("0")) {
            hour = hour.substring(1, hour.length());
        }
        // 判断是否在时间段之内
        for (int i = 0; i < timeArray.length; i++) {
            if (hour.equals(timeArray[i])) {
                L.w(title + " time=" + timeSlots + " canShow ");
                return true;
            }
        }
        L.w(title + " time=" + timeSlots + " notShow ");
        return false;
    }

    /**
     * 获取第一个图标链接
     */
    public final String getPrimaryIconUrl() {
        // Returns "" for null or empty iconUrls. "a,b" gives "a", while ",b" gives "" because
        // split keeps the leading empty token.
        return TextUtils.isEmpty(iconUrls) ? "" : iconUrls.split(",")[0];
    }

    /**
     * 第一个图标是否已缓存
     */
    public final boolean isCached() {
        return ImageManager.getInstance().isCached(getPrimaryIconUrl());
    }

    /**
     * 将第一个已缓存的图标链接轮转到最前
     */
    public final boolean rotateIconUrls() {
        if (!TextUtils.isEmpty(iconUrls)) {
            final String[] tokens = iconUrls.split(",");
            for (int i = 0; i < tokens.length; i++) {
                // 遍历图片链接，判断是否缓存，直到找到第一张缓存的图片链接
                ImageManager.getInstance();
                // Returns at the first URL that LoaderFactory.isLoaded accepts; if none is loaded,
                // iconUrls stays unchanged and the method returns false.
                if (LoaderFactory.isLoaded(new ImageLoadTask(tokens[i], null, false))) {
                    // 缓存图片命中链接，重排链接集合
                    String newIconUrls = tokens[i];
                    // Rebuilds the list starting from the hit and wraps round to keep the cyclic
                    // order: "a,b,c" with only b loaded becomes "b,c,a".
                    for (int k = 1; k < tokens.length; k++) {
                        newIconUrls = newIconUrls + "," + tokens[(i + k) % tokens.length];
                    }
                    iconUrls = newIconUrls;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return JsonUtils.toJson(this);
    }
}
