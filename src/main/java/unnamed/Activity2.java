/*
 * Describes one activity entry listed in an ActivityGroup: its id, text, icon, status and sort
 * level, a hot flag, a lineCount and a package name, all as plain JsonKey-tagged fields.
 */
package unnamed;

/**
 * 活动
 */
public final class Activity2 {
	/**
	 * 活动ID
	 */
	@JsonKey(name = "id")
	public long id;
	
	/**
	 * 活动标题
	 */
	@JsonKey(name = "tn")
	public String title;
	
	/**
	 * 活动提示
	 */
	@JsonKey(name = "ti")
	public String tip;
	
	/**
	 * 图标地址
	 */
	@JsonKey(name = "iu")
	public String iconUrl;
	
	/**
	 * 活动状态
	 */
	@JsonKey(name = "st")
	public int status;
	
	/**
	 * 活动排序级别
	 */
	@JsonKey(name = "sl")
	public int sortLevel;
	
	/**
	 * 推荐
	 */
	@JsonKey(name = "h")
	public boolean hot;
	
	@JsonKey(name = "lc")
	public int lineCount;
	
	@JsonKey(name = "pn")
	public String packageName;

}
