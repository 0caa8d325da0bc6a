package unnamed;

/**
 * 分数统计板
 */
public final class ScoreBoard {
    /**
     * 成果分数
     */
    @JsonKey(name = "rs")
    public float resultScore;

    /**
     * 时间分数
     */
    @JsonKey(name = "ts")
    public float timeScore;

    /**
     * 招式分数
     */
    @JsonKey(name = "tks")
    public float tricksScore;

    /**
     * 精准分数
     */
    @JsonKey(name = "as")
    public float accuracyScore;

    /**
     * 道具分数
     */
    @JsonKey(name = "its")
    public float itemsScore;

    /**
     * 生命分数
     */
    @JsonKey(name = "ls")
    public float lifeScore;

    /**
     * 花样分数
     */
    @JsonKey(name = "is")
    public float itemScore;

    /**
     * 附加分数
     */
    @JsonKey(name = "es")
    public float extraScore;

    /**
     * 事件分数列表
     */
    @JsonKey(name = "esl")
    public EventScore[] eventScoreList;
}
