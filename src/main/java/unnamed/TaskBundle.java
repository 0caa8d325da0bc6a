/*
 * Groups a sortOrder, the long array dcList, TaskRef stList and LockTaskItem tasks.
 */
package unnamed;

public final class TaskBundle {

	@JsonKey(name = "sor")
	public int sortOrder;
	
	@JsonKey(name = "dcl")
	public long[] dcList;
	
	@JsonKey(name = "stl")
	public TaskRef[] stList;
	
	@JsonKey(name = "tkl")
	public LockTaskItem[] tasks;
}
