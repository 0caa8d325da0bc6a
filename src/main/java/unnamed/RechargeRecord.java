package unnamed;

/** One recharge or spending of lucky-draw coins. */
public class RechargeRecord {

    @JsonKey(name = "t")
    public int type;

    @JsonKey(name = "tn")
    public String title;

    @JsonKey(name = "sub")
    public String subtitle;
}
