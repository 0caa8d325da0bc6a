/*
 * Pairs a status name with an int taskCode.
 */
package unnamed;

public final class TaskStatus {
    @JsonKey(name = "sn")
    public String statusName;

    @JsonKey(name = "t")
    public int taskCode;

}
