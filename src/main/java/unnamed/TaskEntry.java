/*
 * Holds one task listed in TaskLists: id, task name, a separate title, an icon, and int mode and
 * status.
 */
package unnamed;

public final class TaskEntry {

	@JsonKey(name = "id")
	public long id;

	/**
	 * 任务名称
	 */
	@JsonKey(name = "tn")
	public String taskName;

	@JsonKey(name = "ti")
	public String title;
	
	@JsonKey(name = "iu")
	public String iconUrl;
	
	/**
	 * 任务模式
	 */
	@JsonKey(name = "m")
	public int mode;
	
	/**
	 * 状态
	 */
	@JsonKey(name = "s")
	public int status;
}
