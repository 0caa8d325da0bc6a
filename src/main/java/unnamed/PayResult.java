package unnamed;

/** What the payment service answered; its text goes to the server as the payment report. */
public class PayResult {
	/** billing.PaymentService.PAID or CANCELLED. */
	public final int status;

	public PayResult(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "status=" + status;
	}
}
