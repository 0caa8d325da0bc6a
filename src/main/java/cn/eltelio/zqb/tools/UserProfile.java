package cn.eltelio.zqb.tools;

import com.xd.sdk.utils.JsonUtils;

import java.text.DecimalFormat;

import unnamed.CacheEntry;
import unnamed.JsonKey;
import unnamed.UpgradeInfo;

/**
 * The signed-in user and the settings the server gives with it (reply of Init, Login and
 * Register), held in MyApplication.tools and saved as its JSON text.
 */
public class UserProfile {

    @JsonKey(name = "uid")
    public String userId;

    @JsonKey(name = "dbuid")
    public String dbUid;

    /** API hosts, each ending with "/". */
    @JsonKey(name = "h")
    public String[] hosts;

    /** Lucky-draw hosts; the first one is used. */
    @JsonKey(name = "sul")
    public String[] serverUrls;

    @JsonKey(name = "api")
    public String apiSetting;

    @JsonKey(name = "upi")
    public UpgradeInfo upgradeInfo;

    @JsonKey(name = "sid")
    public String sourceId;

    @JsonKey(name = "user")
    public String userName;

    @JsonKey(name = "acc")
    public String account;

    @JsonKey(name = "nick")
    public String nickName;

    @JsonKey(name = "au")
    public String avatarUrl;

    /** A picture picked on this device, shown before the uploaded one. */
    public String avatarPath;

    @JsonKey(name = "tel")
    public String phone;

    @JsonKey(name = "qq")
    public String qq;

    @JsonKey(name = "pay")
    public String alipay;

    @JsonKey(name = "male")
    public boolean male;

    /** yyyyMMdd */
    @JsonKey(name = "by")
    public int birthday;

    @JsonKey(name = "jd")
    public String joinDate;

    @JsonKey(name = "adl")
    public CacheEntry[] addresses;

    @JsonKey(name = "det")
    public int defaultExpireTime;

    @JsonKey(name = "mrt")
    public int maxRecommendTimes;

    @JsonKey(name = "atl")
    public int autoTaskLimit;

    @JsonKey(name = "wt")
    public String welcomeTip;

    @JsonKey(name = "ntc")
    public String noticeText;

    @JsonKey(name = "qr")
    public String qrUrl;

    @JsonKey(name = "ne")
    public boolean notifyEnabled;

    /** Lucky-draw coins (夺宝币). */
    @JsonKey(name = "dbb")
    public int versionUpdated;

    @JsonKey(name = "cpc")
    public int couponCount;

    @JsonKey(name = "exp")
    public int levelPoints;

    @JsonKey(name = "af")
    public String actionUrl;

    @JsonKey(name = "day")
    public int day;

    @JsonKey(name = "lt")
    public String lastTime;

    /** Unread feedback replies. */
    @JsonKey(name = "urc")
    public int unreadCount;

    /** Coins that can be spent. */
    @JsonKey(name = "as")
    public float assetScore;

    /** Coins earned in all. */
    @JsonKey(name = "ts")
    public float totalScore;

    private transient float previousScore;

    public static String formatCount(float count) {
        return formatCount(count, false);
    }

    /** A coin count without trailing zeros, rounded to whole coins when whole (the totals). */
    public static String formatCount(float count, boolean whole) {
        return new DecimalFormat(whole ? "0" : "0.##").format(count);
    }

    public float getAssetScore() {
        return assetScore;
    }

    public void setAssetScore(float score) {
        assetScore = score;
    }

    public void setTotalScore(float score) {
        totalScore = score;
    }

    public float getAmount() {
        return totalScore;
    }

    /** Keeps the coins shown before a change, for the balance animation. */
    public void saveLastState(float score) {
        previousScore = score;
    }

    public float getPreviousCoins() {
        return previousScore;
    }

    public CharSequence getJoinDate() {
        return joinDate;
    }

    public void clearUnread() {
        unreadCount = 0;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
