/*
 * Pairs an event name with a float measure, as listed by ScoreBoard.
 */
package unnamed;

public final class EventScore {

    /**
     * 事件名称
     */
    @JsonKey(name = "esn")
    public String eventName;

    /**
     * 事件衡量
     */
    @JsonKey(name = "esm")
    public float eventMeasure;
}
