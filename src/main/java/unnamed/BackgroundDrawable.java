package unnamed;

/** The draw numbers a user holds in one product period (reply of DBShopUserCode). */
public class BackgroundDrawable {

    @JsonKey(name = "np")
    public int period;

    @JsonKey(name = "tn")
    public String title;

    @JsonKey(name = "bc")
    public int count;

    /** Comma separated. */
    @JsonKey(name = "nums")
    public String numbers;

    @JsonKey(name = "ln")
    public String luckyNumber;
}
