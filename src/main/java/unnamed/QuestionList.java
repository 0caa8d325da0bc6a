/*
 * One page of QuestionAnswer items; both page numbers start at 1.
 */
package unnamed;

public final class QuestionList {
    @JsonKey(name = "cp")
    public int currentPage = 1;

    @JsonKey(name = "tp")
    public int totalPages = 1;

    @JsonKey(name = "qal")
    public QuestionAnswer[] questions;
}
