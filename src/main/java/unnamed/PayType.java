package unnamed;

/** The ways an order can be paid. */
public enum PayType {
	AliPay
}
