/*
 * Holds one media item inside a MediaItem's mediaList: an int id, a title, aggregate and preview
 * images, and an int resource mode and size.
 */
package unnamed;

public final class MediaEntry {

    /**
     * 媒体ID
     */
    @JsonKey(name = "mid")
    public int mediaId;

    /**
     * 媒体标题
     */
    @JsonKey(name = "mt")
    public String mediaTitle;

    /**
     * 媒体聚合图片
     */
    @JsonKey(name = "mi")
    public String mediaImage;

    /**
     * 媒体预览截图
     */
    @JsonKey(name = "mpv")
    public String previewImage;

    /**
     * 资源模式
     */
    @JsonKey(name = "rm")
    public int resourceMode;

    /**
     * 资源大小
     */
    @JsonKey(name = "rs")
    public int resourceSize;

}
