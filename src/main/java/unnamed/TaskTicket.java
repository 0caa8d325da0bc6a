/*
 * Pairs a long start time with a TaskItem2 ticket; toString returns JsonUtils.toJson of the
 * object.
 */
package unnamed;

import com.xd.sdk.utils.JsonUtils;

/**
 * 任务票据
 */
public class TaskTicket {

    /**
     * 开始时间
     */
    @JsonKey(name = "st")
    public long startTime;

    /**
     * 任务项
     */
    @JsonKey(name = "ti")
    public TaskItem2 ticket;

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
