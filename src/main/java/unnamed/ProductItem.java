package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/** One period of a lucky-draw product, or one user's part in it, as the lists show it. */
public class ProductItem implements Serializable {

    public static final int STATUS_OPEN = 0;
    public static final int STATUS_DRAWING = 1;
    public static final int STATUS_REVEALED = 2;

    @JsonKey(name = "id")
    public long id;

    @JsonKey(name = "np")
    public int numberPeriods;

    @JsonKey(name = "tn")
    public String title;

    @JsonKey(name = "sub")
    public String subtitle;

    @JsonKey(name = "iu")
    public String imageUrl;

    @JsonKey(name = "st")
    public int status;

    @JsonKey(name = "tc")
    public int totalCount;

    @JsonKey(name = "sc")
    public int soldCount;

    /** When the draw is announced, and the server's clock when it answered (yyyyMMddHHmmssSSS). */
    @JsonKey(name = "at")
    public String announceTime;

    @JsonKey(name = "svt")
    public String serverTime;

    @JsonKey(name = "rst")
    public String resultTime;

    @JsonKey(name = "ei")
    public String extraInfo;

    /** Buyer of a buy record. */
    @JsonKey(name = "av")
    public String avatar;

    @JsonKey(name = "nick")
    public String nickName;

    @JsonKey(name = "ds")
    public String description;

    @JsonKey(name = "bc")
    public int buyCount;

    @JsonKey(name = "u")
    public UserInfo user;

    @JsonKey(name = "w")
    public UserInfo winner;

    /** Milliseconds until the draw. */
    public transient long remainingTime;

    public transient Date endTime;

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        switch (status) {
            case STATUS_OPEN:
                return "进行中";
            case STATUS_DRAWING:
                return "即将揭晓";
            default:
                return "已揭晓";
        }
    }

    /** Sets remainingTime from announceTime and serverTime, 0 when either is missing or past. */
    public void initRemainingTime() {
        remainingTime = 0;
        if (TextUtils.isEmpty(announceTime) || TextUtils.isEmpty(serverTime)) {
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            remainingTime = Math.max(0, format.parse(announceTime).getTime() - format.parse(serverTime).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
