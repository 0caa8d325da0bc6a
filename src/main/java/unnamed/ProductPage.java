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

    /** Item offset of this page, in the lists that page by offset (0 for the first). */
    @JsonKey(name = "start")
    public int start;

    /** All items of a list that pages by offset. */
    @JsonKey(name = "total")
    public int total;
}
