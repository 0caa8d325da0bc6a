/*
 * Holds an amount and four TaskEntry arrays: new, active, other and ticket lists.
 */
package unnamed;

public final class TaskLists {
	@JsonKey(name = "am")
	public int amount;
	
	@JsonKey(name = "ntl")
	public TaskEntry[] newList;
	
	@JsonKey(name = "atl")
	public TaskEntry[] activeList;

	@JsonKey(name = "otl")
	public TaskEntry[] otherList;

	@JsonKey(name = "tkl")
	public TaskEntry[] ticketList;

}
