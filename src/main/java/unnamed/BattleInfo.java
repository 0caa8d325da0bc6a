/*
 * Holds a rank header, content text, an array of CalcRecord entries and a total count.
 */
package unnamed;

public final class BattleInfo {

    /**
     * 排名头
     */
    @JsonKey(name = "rt")
    public String rankText;

    /**
     * 内容文本
     */
    @JsonKey(name = "ct")
    public String contentText;

    /**
     * 对阵列表
     */
    @JsonKey(name = "btl")
    public CalcRecord[] battleList;

    /**
     * 总数
     */
    @JsonKey(name = "tc")
    public int totalCount;
}
