package unnamed;

/**
 * 订单项目
 */
public final class OrderItem {
	/**
	 * 兑换商品的订单ID
	 */
	@JsonKey(name = "OrderID")
	public long orderId;

    /**
     * 兑换商品的图片地址
     */
    @JsonKey(name = "IconImage")
	public String iconImage;

    /**
     * 兑换商品的标题
     */
    @JsonKey(name = "ProductName")
	public String productName;

    /**
     * 状态
     */
    @JsonKey(name = "Status")
	public int status;

    /**
     * 时间文本
     */
    @JsonKey(name = "Created")
	public String created;
}
