/*
 * One page of Product results with current and total page numbers.
 */
package unnamed;

public final class ProductList {
    @JsonKey(name = "cp")
    public int currentPage;

    @JsonKey(name = "tp")
    public int totalPages;

    @JsonKey(name = "item")
    public Product[] items;
}
