/*
 * Holds bg, asset and total scores, a finish count, and an array of UserBrief entries stored in
 * the tasks field.
 */
package unnamed;

import java.io.Serializable;

public final class TaskSetList implements Serializable {

    @JsonKey(name = "bg")
    public int bg;

    /**
     * 资产积分
     */
    @JsonKey(name = "as")
    public int assetScore;

    /**
     * 累积积分
     */
    @JsonKey(name = "ts")
    public int totalScore;

    @JsonKey(name = "fn")
    public int finishCount;

    /**
     * 列表
     */
    @JsonKey(name = "tsi")
    public UserBrief[] tasks;
}
