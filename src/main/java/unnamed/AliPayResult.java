package unnamed;

/** An AliPay answer: the status and, once paid, the trade number. */
public class AliPayResult extends PayResult {
	public final String tradeNo;

	public AliPayResult(int status, String tradeNo) {
		super(status);
		this.tradeNo = tradeNo;
	}

	@Override
	public String toString() {
		return super.toString() + ";tradeNo=" + tradeNo;
	}
}
