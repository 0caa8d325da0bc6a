/*
 * One page of OrderItem results with current and total page numbers.
 */
package unnamed;

public final class ItemList {
	@JsonKey(name = "cp")
	public int currentPage;

	@JsonKey(name = "tp")
	public int totalPages;

	@JsonKey(name = "item")
	public OrderItem[] items;
}
