/*
 * Holds an array of rids together with an asset score and a total score.
 */
package unnamed;

import java.io.Serializable;

public final class RidList implements Serializable {

    /**
     * ID列表
     */
    @JsonKey(name = "rid")
    public long[] rids;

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
}
