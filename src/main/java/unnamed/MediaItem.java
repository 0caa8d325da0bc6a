/*
 * Describes one video or other media item: text, thumbnail and preview images, video source, a
 * nested MediaEntry list, timing strings, comment count, a featured flag, tag text and page size.
 * All of these are JsonKey-tagged fields except sortIndex.
 */
package unnamed;

import java.io.Serializable;

import kf156.application.MyApplication;

/**
 * 视频等媒体项目
 */
public class MediaItem implements Serializable {

    public int sortIndex;

    /**
     * 媒体ID
     */
    @JsonKey(name = "id")
    public long id;

    /**
     * 标题
     */
    @JsonKey(name = "pn")
    public String title;

    /**
     * 缩略图
     */
    @JsonKey(name = "tn")
    public String thumbnail;

    /**
     * 介绍、描述
     */
    @JsonKey(name = "nt")
    public String noteText;

    /**
     * 视频源
     */
    @JsonKey(name = "vs")
    public String videoSource;

    /**
     * 预览截图
     */
    @JsonKey(name = "pv")
    public String[] previewImages;

    @JsonKey(name = "mil")
    public MediaEntry[] mediaList;

    /**
     * 图片URL
     */
    @JsonKey(name = "iu")
    public String imageUrl;

    /**
     * 内容时长
     */
    @JsonKey(name = "du")
    public String duration;

    /**
     * 播放类型
     */
    @JsonKey(name = "m")
    public int mode;

    /**
     * 创建时间
     */
    @JsonKey(name = "ct")
    public String createTime;

    /**
     * 更新时间
     */
    @JsonKey(name = "ut")
    public String updateTime;

    /**
     * 作者ID
     */
    @JsonKey(name = "ai")
    public String authorId;

    /**
     * 评论数
     */
    @JsonKey(name = "cm")
    public int commentCount;

    /**
     * 推荐标签
     */
    @JsonKey(name = "ft")
    public boolean featured;

    /**
     * 分组标题文本
     */
    @JsonKey(name = "tt")
    public String tagText;

    @JsonKey(name = "st")
    public String startTime;

    /**
     * 分页大小
     */
    @JsonKey(name = "ps")
    public int pageSize;

    /**
     * The default is copied from MyApplication.tools.defaultExpireTime whenever a constructor
     * runs. tools must therefore already be non-null at that point, and later changes to that
     * default do not reach existing items.
     */
    @JsonKey(name = "et")
    public int expireTime = MyApplication.tools.defaultExpireTime;
}
