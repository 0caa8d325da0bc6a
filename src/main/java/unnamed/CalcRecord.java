package unnamed;

/** One purchase counted into a draw's result. */
public class CalcRecord {

    /** yyyy-MM-dd HH:mm:ss.SSS */
    @JsonKey(name = "tm")
    public String time;

    /** time as digits, then the buyer's code */
    @JsonKey(name = "code")
    public String code;

    @JsonKey(name = "nick")
    public String name;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }
}
