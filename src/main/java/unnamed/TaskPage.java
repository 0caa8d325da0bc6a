package unnamed;

/** 分页加载奖励任务. */
public final class TaskPage {
    /** 当前页码 */
    @JsonField(name = "cp")
    public int currentPage;
    /** 可加载总页数 */
    @JsonField(name = "tp")
    public int totalPages;
    /** 普通奖励任务. */
    @JsonField(name = "tkl")
    public TaskItem2[] taskList;
    /** 任务日历的完成日标记. */
    @JsonField(name = "dcl")
    public long[] completedDays;
    /** 即时奖励任务. */
    @JsonField(name = "ttkl")
    public TaskItem2[] rewardTasks;
}
