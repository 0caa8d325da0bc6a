/*
 * Pairs a day number with the CheckinItem records for that day.
 */
package unnamed;

public final class DayRecord {
    @JsonKey(name = "day")
    public int day;

    @JsonKey(name = "cl")
    public CheckinItem[] checkinList;
}
