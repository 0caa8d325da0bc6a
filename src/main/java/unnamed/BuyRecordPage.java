package unnamed;

import java.util.ArrayList;

/** One page of a user's buy records. */
public class BuyRecordPage {

    /** 0 for the first page. */
    @JsonKey(name = "cp")
    public int pageIndex;

    @JsonKey(name = "il")
    public ArrayList<BuyRecordItem> items;

    @JsonKey(name = "tp")
    public int totalPages;
}
