package unnamed;

import java.util.ArrayList;

/** One page of recharge records. */
public class RecordPage {

    /** 0 for the first page. */
    @JsonKey(name = "cp")
    public int pageIndex;

    @JsonKey(name = "il")
    public ArrayList<RechargeRecord> items;

    @JsonKey(name = "tp")
    public int totalPages;
}
