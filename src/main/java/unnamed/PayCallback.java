package unnamed;

/** Gets the outcome of PayCenter.pay, on the main thread. */
public interface PayCallback {
	void onPayResult(PayType type, boolean success, PayResult result, PayOrder order);
}
