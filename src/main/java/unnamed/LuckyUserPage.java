package unnamed;

import java.util.ArrayList;

/** One page of a product's past periods with their winners. */
public class LuckyUserPage {

    /** 0 for the first page. */
    @JsonKey(name = "cp")
    public int pageIndex;

    @JsonKey(name = "il")
    public ArrayList<ProductItem> items;

    @JsonKey(name = "tp")
    public int totalPages;
}
