package unnamed;

/** Reply of a lucky-draw purchase or recharge: the order to pay, or why there is none. */
public class OrderResult {

    /** -1 error, 0 reload, 1 pay */
    @JsonKey(name = "code")
    public int code;

    @JsonKey(name = "msg")
    public String message;

    /** The lucky-draw coins left. */
    @JsonKey(name = "dbb")
    public int versionFlag;

    @JsonKey(name = "on")
    public String orderNo;

    @JsonKey(name = "sj")
    public String subject;

    @JsonKey(name = "am")
    public String amount;

    @JsonKey(name = "nu")
    public String notifyUrl;
}
