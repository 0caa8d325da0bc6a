/*
 * Describes one app record with JsonExposed identity, type and result flags, plus untagged client
 * state: pending, checked and loaded flags, a timestamp and an AppUpdate owner.
 */
package unnamed;

import java.io.Serializable;

public final class Record implements Serializable {
    @JsonExposed
    @JsonKey(name = "id")
    public long id;

    @JsonExposed
    @JsonKey(name = "tn")
    public String title;

    @JsonExposed
    @JsonKey(name = "pn")
    public String packageName;

    @JsonExposed
    @JsonKey(name = "vi")
    public int versionCode;

    @JsonExposed
    @JsonKey(name = "tp")
    public int type;

    public boolean pending;

    @JsonExposed
    @JsonKey(name = "su")
    public boolean success;

    @JsonExposed
    @JsonKey(name = "del")
    public boolean deleted;

    public boolean checked;

    public boolean loaded;

    public long timestamp;

    public AppUpdate owner;

    @Override
    public final String toString() {
        // Built with exposedOnly, which pairs with the @JsonExposed tags. A new field needs that
        // tag to show up in this string alongside the other tagged fields.
        return new JsonBuilder().exposedOnly().create().toJson(this);
    }
}
