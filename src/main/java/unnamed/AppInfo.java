/*
 * Plain holder for an app's name, package name, version code and version name.
 */
package unnamed;

public final class AppInfo {
    @JsonKey(name = "an")
    public String appName;
    @JsonKey(name = "pn")
    public String packageName;
    @JsonKey(name = "vi")
    public int versionCode;
    @JsonKey(name = "vs")
    public String versionName;
}
