/*
 * One page of TaskItem2 tickets; current and total page both default to 1.
 */
package unnamed;

public final class TicketList {

    /**
     * 当前页
     */
    @JsonKey(name = "cp")
    public int currentPage = 1;

    /**
     * 总页数
     */
    @JsonKey(name = "tp")
    public int totalPages = 1;

    /**
     * 任务项列表
     */
    @JsonKey(name = "tkl")
    public TaskItem2[] tickets;
}
