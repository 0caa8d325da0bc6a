package unnamed;

/**
 * 活动组
 */
public final class ActivityGroup {
	/**
	 * 组头标题
	 */
	@JsonKey(name = "tt")
	public String title;
	
	/**
	 * 活动列表
	 */
	@JsonKey(name = "al")
	public Activity2[] activities;
}
