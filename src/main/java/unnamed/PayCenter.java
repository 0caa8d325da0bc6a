package unnamed;

import android.app.Activity;

import billing.PaymentService;

/**
 * Pays orders for one screen through the payment service and reports each outcome to the screen,
 * until release.
 */
public final class PayCenter {
	Activity activity;

	private PayCenter(Activity activity) {
		this.activity = activity;
	}

	public static PayCenter create(Activity activity) {
		return new PayCenter(activity);
	}

	public void pay(PayType type, PayCallback callback, PayOrder order) {
		PaymentService.pay(order.getOrderNo(), order.getSubject(), order.getAmount(), order.getNotifyUrl(),
				new PayAnswerListener(this, type, callback, order));
	}

	/** After this, answers still on their way reach no one. */
	public void release() {
		activity = null;
	}
}
