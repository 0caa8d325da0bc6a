package unnamed;

import com.xd.sdk.utils.JsonUtils;

import java.io.Serializable;

/** A user of the lucky-draw shop as other users see him: buyer, winner, poster. */
public class UserInfo implements Serializable {

    @JsonKey(name = "uid")
    public long uid;

    @JsonKey(name = "nick")
    public String nickName;

    @JsonKey(name = "au")
    public String avatarUrl;

    @JsonKey(name = "ds")
    public String description;

    /** Records he has, shown beside his name. */
    @JsonKey(name = "rc")
    public int recordCount;

    /** His lucky number. */
    @JsonKey(name = "num")
    public long number;

    /** Units he bought in the period. */
    @JsonKey(name = "bc")
    public int buyCount;

    @JsonKey(name = "note")
    public String note;

    @JsonKey(name = "tm")
    public String time;

    @JsonKey(name = "ar")
    public String area;

    @JsonKey(name = "pi")
    public String productInfo;

    @JsonKey(name = "ji")
    public String joinInfo;

    /** The buy record that holds his numbers in the period (the rid DBShopUserCode takes). */
    @JsonKey(name = "rid")
    public long userId;

    /** His buys in the period. */
    @JsonKey(name = "jl")
    public String joinLog;

    public String getNickname() {
        return nickName;
    }

    public String getTimeText() {
        return time;
    }

    public String getArea() {
        return area;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getJoinInfo() {
        return joinInfo;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
