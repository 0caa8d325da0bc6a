/*
 * An order view of a Product. It adds status, creation time, recipient and shipping details, a URL
 * with its open type, and card number and password fields. getStatusText turns status into a
 * Chinese label, choosing one of two code tables by productId.
 */
package unnamed;

public final class OrderProduct extends Product {

    /**
     * 状态
     */
    @JsonKey(name = "Status")
    public int status;

    /**
     * 订单创建时间文本
     */
    @JsonKey(name = "Created")
    public String created;

    @JsonKey(name = "sName")
    public String senderName;

    @JsonKey(name = "Telphone")
    public String telephone;

    @JsonKey(name = "Address")
    public String address;

    @JsonKey(name = "Remark")
    public String remark;

    /**
     * 物流名称
     */
    @JsonKey(name = "ExpressName")
    public String expressName;

    /**
     * 物流图标
     */
    @JsonKey(name = "ExpressIcon")
    public String expressIcon;

    /**
     * 物流单号
     */
    @JsonKey(name = "WaybillNo")
    public String waybillNo;

    /**
     * 打开网址方式
     */
    @JsonKey(name = "OpenType")
    public int openType;

    /**
     * 访问网址
     */
    @JsonKey(name = "Url")
    public String url;

    @JsonKey(name = "CardNum")
    public String cardNum;

    @JsonKey(name = "Pwd")
    public String password;

    /**
     * productId 0 uses the payment table: -2 payment failed, -1 payment closed, 0 awaiting
     * payment, 1 paid. Any other productId uses the order table, from 1 under review to 6 order
     * completed. A code missing from its table returns null, for example status 0 with productId
     * 5.
     */
    public final String getStatusText() {
        if (productId == 0) {
            switch (status) {
                case -2:
                    return "支付失败";
                case -1:
                    return "支付关闭";
                case 0:
                    return "等待支付";
                case 1:
                    return "支付成功";
                default:
                    break;
            }
        } else {
            switch (status) {
                case 1:
                    return "审核中";
                case 2:
                    return "审核成功";
                case 3:
                    return "审核失败";
                case 4:
                    return "已发货";
                case 5:
                    return "订单失败";
                case 6:
                    return "订单完成";
                default:
                    break;
            }
        }
        return null;
    }
}
