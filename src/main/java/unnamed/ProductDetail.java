package unnamed;

import java.util.Date;

/** One period of a lucky-draw product with its details (reply of DBShopOrderDetail). */
public class ProductDetail {

    @JsonKey(name = "id")
    public long id;

    /** The id of the next period. */
    @JsonKey(name = "nid")
    public long nextId;

    @JsonKey(name = "np")
    public int period;

    @JsonKey(name = "lp")
    public int latestPeriod;

    @JsonKey(name = "tn")
    public String title;

    @JsonKey(name = "sub")
    public String subtitle;

    /** HTML */
    @JsonKey(name = "dt")
    public String detail;

    /** Picture URLs, comma separated. */
    @JsonKey(name = "imgs")
    public String images;

    @JsonKey(name = "st")
    public int status;

    @JsonKey(name = "tc")
    public int totalCount;

    @JsonKey(name = "jc")
    public int joinedCount;

    @JsonKey(name = "rc")
    public int remainCount;

    /** The draw time and the server's clock (yyyyMMddHHmmssSSS). */
    @JsonKey(name = "dwt")
    public String drawTime;

    @JsonKey(name = "svt")
    public String serverTime;

    @JsonKey(name = "w")
    public UserInfo winner;

    public transient Date drawDate;

    public transient long remainingMillis;

    public int getStatus() {
        return status;
    }
}
