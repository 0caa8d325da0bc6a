// Stand-in for the payment service (billing: the AliPay client): every payment answers not paid (cancelled).
package billing;

import android.os.Handler;
import android.os.Looper;

/**
 * The answer comes on the main looper, as the real client's would after its own screens.
 */
public final class PaymentService {
	public static final int PAID = 1;
	public static final int CANCELLED = 2;

	public interface Answer {
		void onAnswer(int status, String tradeNo);
	}

	private PaymentService() {
	}

	/** Asks for the payment of an order. */
	public static void pay(String orderNo, String subject, String amount, String notifyUrl, Answer answer) {
		new Handler(Looper.getMainLooper()).post(new AnswerRunnable(answer, CANCELLED, null));
	}

	static final class AnswerRunnable implements Runnable {
		final Answer answer;
		final int status;
		final String tradeNo;

		AnswerRunnable(Answer answer, int status, String tradeNo) {
			this.answer = answer;
			this.status = status;
			this.tradeNo = tradeNo;
		}

		@Override
		public void run() {
			answer.onAnswer(status, tradeNo);
		}
	}
}
