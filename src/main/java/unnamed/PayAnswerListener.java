package unnamed;

import billing.PaymentService;

/** Turns the payment service's answer into the screen's onPayResult. */
final class PayAnswerListener implements PaymentService.Answer {
	final PayCenter owner;
	final PayType type;
	final PayCallback callback;
	final PayOrder order;

	PayAnswerListener(PayCenter owner, PayType type, PayCallback callback, PayOrder order) {
		this.owner = owner;
		this.type = type;
		this.callback = callback;
		this.order = order;
	}

	@Override
	public void onAnswer(int status, String tradeNo) {
		if (owner.activity == null) {
			return;
		}
		callback.onPayResult(type, status == PaymentService.PAID, new AliPayResult(status, tradeNo), order);
	}
}
