/*
 * Holds one check-in record: its group, day and month numbers and a flag.
 */
package unnamed;

public final class CheckinItem {

    @JsonKey(name = "cg")
    public int checkinGroup;

    @JsonKey(name = "cd")
    public int checkinDay;

    @JsonKey(name = "cm")
    public int checkinMonth;

    @JsonKey(name = "cf")
    public boolean checkinFlag;
}
