/*
 * Holds a dbVersion number together with an ids string.
 */
package unnamed;

public final class DbInfo {

	@JsonKey(name = "dbb")
	public int dbVersion;
	
	@JsonKey(name = "ids")
	public String ids;
	
}
