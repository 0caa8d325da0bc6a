/*
 * Holds an id, title, package name, versionSource and download URL; toString returns
 * JsonUtils.toJson of the object.
 */
package unnamed;

import com.xd.sdk.utils.JsonUtils;

public final class Subscription {
    @JsonKey(name = "id")
    public long id;

    @JsonKey(name = "tn")
    public String title;

    @JsonKey(name = "pn")
    public String packageName;

    @JsonKey(name = "vs")
    public String versionSource;

    @JsonKey(name = "du")
    public String downloadUrl;

    @Override
    public final String toString() {
        return JsonUtils.toJson(this);
    }
}
