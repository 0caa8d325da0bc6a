/*
 * One titled text block built by Product.getDetailSections; its fields have no JsonKey.
 */
package unnamed;

/**
 * 商品的介绍说明部分
 */
public final class DetailSection {

    public String title;
    public String content;
}
