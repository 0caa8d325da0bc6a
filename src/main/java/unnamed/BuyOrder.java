package unnamed;

/** A line of the cart: units of one product period to buy. Sent to the server as JSON. */
public class BuyOrder {

    @JsonKey(name = "pid")
    public long productId;

    @JsonKey(name = "np")
    public int numberPeriods;

    @JsonKey(name = "pn")
    public String productName;

    @JsonKey(name = "pn2")
    public String productName2;

    @JsonKey(name = "iu")
    public String imageUrl;

    @JsonKey(name = "tc")
    public int totalCount;

    /** Units still to be had. */
    @JsonKey(name = "rc")
    public int remaining;

    /** Units to buy. */
    @JsonKey(name = "bc")
    public int quantity;

    /** Ticked in the cart. */
    @JsonKey(name = "ck")
    public boolean checked;

    /** Marked at checkout as expired: left out of the bill. */
    @JsonKey(name = "ex")
    public boolean selected;

    public BuyOrder() {
    }

    public BuyOrder(ProductItem item) {
        productId = item.id;
        numberPeriods = item.numberPeriods;
        productName = item.title;
        imageUrl = item.imageUrl;
        totalCount = item.totalCount;
        remaining = item.totalCount - item.soldCount;
        quantity = defaultQuantity(item.totalCount);
    }

    public BuyOrder(ProductDetail detail) {
        productId = detail.id;
        numberPeriods = detail.period;
        productName = detail.title;
        productName2 = detail.subtitle;
        if (detail.images != null) {
            imageUrl = detail.images.split(",")[0];
        }
        totalCount = detail.totalCount;
        remaining = detail.remainCount;
        quantity = defaultQuantity(detail.totalCount);
    }

    /** Units a new order starts with: ten, or all of a smaller product. */
    public static int defaultQuantity(int totalCount) {
        return Math.max(1, Math.min(10, totalCount));
    }

    public String getTitle() {
        return productName;
    }
}
