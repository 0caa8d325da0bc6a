package unnamed;

/**
 * 效果附加
 */
public final class Attachment {

    /**
     * 软件包名
     */
    @JsonKey(name = "pn")
    public String packageName;

    /**
     * 效果类型
     */
    @JsonKey(name = "et")
    public int effectType;

    /**
     * 效果数量
     */
    @JsonKey(name = "ec")
    public int effectCount;
}
