/*
 * Describes one task's detail record: identity and app package, icon and text, status, author,
 * timing strings, playerSize, a media link, mode, versionSource, preview images and a usageList.
 * All of these are public JsonKey-tagged fields with no logic attached.
 */
package unnamed;

public final class GameDetail {

	/**
	 * 任务唯一标识
	 */
	@JsonKey(name = "id")
	public long id;
	
	/**
	 * 任务标题
	 */
	@JsonKey(name = "tn")
	public String title;
	
	/**
	 * 软件包名
	 */
	@JsonKey(name = "pn")
	public String packageName;
	
	/**
	 * 图标链接
	 */
	@JsonKey(name = "iu")
	public String iconUrl;
	
	/**
	 * 文本介绍
	 */
	@JsonKey(name = "t")
	public String text;
	
	/**
	 * 状态
	 */
	@JsonKey(name = "st")
	public int status;
	
	@JsonKey(name = "ai")
	public String authorId;
	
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
	 * 时长
	 */
	@JsonKey(name = "du")
	public String duration;
	
	@JsonKey(name = "ps")
	public int playerSize;
	
	/**
	 * 关联媒体主键
	 */
	@JsonKey(name = "mi")
	public String mediaId;
	
	@JsonKey(name = "m")
	public int mode;
	
	/**
	 * 视频源
	 */
	@JsonKey(name = "vs")
	public String versionSource;
	
	/**
	 * 预览图
	 */
	@JsonKey(name = "pv")
	public String[] previewImages;
	
	@JsonKey(name = "usl")
	public String[] usageList;
}
