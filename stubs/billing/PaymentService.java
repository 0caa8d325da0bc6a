// Stand-in for the payment service (billing: the AliPay client): every payment answers not paid (cancelled); only a test's own call makes one answer paid.
package billing;

import android.os.Handler;
import android.os.Looper;

/**
 * The answer comes on the main looper, as the real client's would after its own screens.
 */
public final class PaymentService {
	public static final int PAID = 1;
	public static final int CANCELLED = 2;

	private static boolean payNext;
	private static int tradeCount;

	public interface Answer {
		void onAnswer(int status, String tradeNo);
	}

	private PaymentService() {
	}

	/** Asks for the payment of an order. */
	public static synchronized void pay(String orderNo, String subject, String amount, String notifyUrl, Answer answer) {
		int status = payNext ? PAID : CANCELLED;
		payNext = false;
		String tradeNo = status == PAID ? orderNo + "-" + (++tradeCount) : null;
		new Handler(Looper.getMainLooper()).post(new AnswerRunnable(answer, status, tradeNo));
	}

	/** Test hook: the next payment answers paid. */
	public static synchronized void answerNextPaid() {
		payNext = true;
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
