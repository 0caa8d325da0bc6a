package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

/** A prize the user won, with its delivery state. */
public class LuckyRecord implements Serializable {

    @JsonKey(name = "id")
    public long id;

    @JsonKey(name = "st")
    public int status;

    @JsonKey(name = "tn")
    public String title;

    @JsonKey(name = "iu")
    public String imageUrl;

    @JsonKey(name = "g")
    public ProductItem goods;

    @JsonKey(name = "on")
    public String ownerName;

    @JsonKey(name = "oa")
    public String ownerAvatar;

    @JsonKey(name = "od")
    public String ownerDetail;

    @JsonKey(name = "note")
    public String note;

    @JsonKey(name = "rm")
    public String remark;

    @JsonKey(name = "sm")
    public String summary;

    @JsonKey(name = "rn")
    public String receiverName;

    @JsonKey(name = "rp")
    public String receiverPhone;

    @JsonKey(name = "ra")
    public String receiverAddress;

    /** The delivery address line, made by parseDetails. */
    public transient String address;

    public String getTitle() {
        return title;
    }

    public void parseDetails() {
        address = TextUtils.isEmpty(receiverName) ? null : receiverName + " " + receiverPhone + " " + receiverAddress;
    }
}
