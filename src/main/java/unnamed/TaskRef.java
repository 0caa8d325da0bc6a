/*
 * A minimal task reference, holding just an id and an icon URL.
 */
package unnamed;

public final class TaskRef {

	@JsonKey(name = "id")
	public long id;

	/**
	 * 缩略图
	 */
	@JsonKey(name = "iu")
	public String iconUrl;
}
