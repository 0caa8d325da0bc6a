/*
 * JSON record of a package name, a task name and a hit count, keyed by the short names in
 * JsonField.
 */
package unnamed;

public final class PackageStat {
    /** 包名 */
    @JsonField(name = "pn")
    public String packageName;
    /** 任务名称 */
    @JsonField(name = "tn")
    public String taskName;
    /** 命中数 */
    @JsonField(name = "count")
    public int hitCount;
}
