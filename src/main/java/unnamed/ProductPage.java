package unnamed;

import java.util.ArrayList;

/** One page of lucky-draw product periods. */
public class ProductPage {

    /** 0 for the first page. */
    @JsonKey(name = "cp")
    public int pageIndex;

    @JsonKey(name = "il")
    public ArrayList<ProductItem> items;

    @JsonKey(name = "tp")
    public int totalPages;
}
