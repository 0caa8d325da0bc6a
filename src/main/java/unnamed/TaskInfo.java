/*
 * Pairs a znName string with an array of TaskItem2 tickets.
 */
package unnamed;

public final class TaskInfo {
	@JsonKey(name = "zn")
	public String znName;
	
	@JsonKey(name = "tk")
	public TaskItem2[] tickets;
}
