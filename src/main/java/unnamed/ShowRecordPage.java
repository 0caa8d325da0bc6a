package unnamed;

import java.util.ArrayList;

/** One page of show posts. */
public class ShowRecordPage {

    /** 0 for the first page. */
    @JsonKey(name = "cp")
    public int pageIndex;

    @JsonKey(name = "il")
    public ArrayList<ShowRecord> items;

    @JsonKey(name = "tp")
    public int totalPages;
}
