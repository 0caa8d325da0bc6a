/*
 * Holds unlocked and autoUnlocked counts plus a total score.
 */
package unnamed;

public final class Counter {

	@JsonKey(name = "un")
	public int unlocked;
	
	@JsonKey(name = "aun")
	public int autoUnlocked;

	@JsonKey(name = "ts")
	public int totalScore;
}
