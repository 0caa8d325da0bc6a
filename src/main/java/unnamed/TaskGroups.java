/*
 * Holds four TaskItem lists, for new, ongoing, finished and total tasks, each under its own
 * JsonKey.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskGroups {

	@JsonKey(name = "ntl")
	public ArrayList<TaskItem> newList;
	
	@JsonKey(name = "otl")
	public ArrayList<TaskItem> ongoingList;
	
	@JsonKey(name = "utl")
	public ArrayList<TaskItem> finishedList;
	
	@JsonKey(name = "ttl")
	public ArrayList<TaskItem> totalList;
}
