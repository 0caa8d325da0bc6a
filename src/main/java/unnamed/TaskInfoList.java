/*
 * Wraps an array of TaskInfo entries under the info key.
 */
package unnamed;

public final class TaskInfoList {
	@JsonKey(name = "info")
	public TaskInfo[] infos;
	
}
