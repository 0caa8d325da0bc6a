/*
 * Holds one cached content entry: channel, content type, category code and alias, and a play
 * count. getKey joins the category code and alias into a lookup string, and clone returns a
 * shallow field copy.
 */
package unnamed;

public final class CacheEntry implements Cloneable {
    @JsonKey(name = "id")
    public long id;
    @JsonKey(name = "cn")
    public String channelName;
    @JsonKey(name = "ct")
    public String contentType;
    @JsonKey(name = "cc")
    public String categoryCode;
    @JsonKey(name = "ca")
    public String categoryAlias;
    @JsonKey(name = "pc")
    public long playCount;

    public CacheEntry(final String channelName, final String contentType, final String categoryCode, final String categoryAlias, final long playCount) {
        this.channelName = channelName;
        this.contentType = contentType;
        this.categoryCode = categoryCode;
        this.categoryAlias = categoryAlias;
        this.playCount = playCount;
    }

    public CacheEntry() {
    }

    /**
     * Object.clone copies every field; the class implements Cloneable, so the fallback to a blank
     * entry runs only if clone still throws.
     */
    private CacheEntry cloneItem() {
        CacheEntry item;
        try {
            item = (CacheEntry) super.clone();
        } catch (final CloneNotSupportedException e) {
            e.printStackTrace();
            item = new CacheEntry();
        }
        return item;
    }

    /**
     * Null parts become empty strings: code "A1" with alias null gives "A1", and code "A1" with
     * alias "x" gives "A1x".
     */
    public final String getKey() {
        final StringBuilder builder = new StringBuilder(categoryCode == null ? "" : categoryCode);
        builder.append(categoryAlias == null ? "" : categoryAlias);
        return builder.toString();
    }

    @Override
    public final Object clone() {
        return cloneItem();
    }

    /**
     * Unlike getKey, nulls appear here as the text "null", for example "null,video,A1,null,5".
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(String.valueOf(channelName));
        builder.append(",").append(contentType);
        builder.append(",").append(categoryCode);
        builder.append(",").append(categoryAlias).append(",").append(playCount);
        return builder.toString();
    }
}
