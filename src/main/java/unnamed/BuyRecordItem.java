package unnamed;

/** A user's part in one product period. */
public class BuyRecordItem {

    @JsonKey(name = "code")
    public long code;

    /** Units bought. */
    @JsonKey(name = "num")
    public int number;

    @JsonKey(name = "p")
    public ProductItem product;
}
