/*
 * Holds the four text views of one FAQ row so FaqAdapter can refill a recycled row without looking
 * them up again.
 */
package cn.eltelio.app;

import android.widget.TextView;

final class FaqViewHolder {
    final FaqAdapter adapter;
    TextView answerView;
    TextView answerLabelView;
    TextView questionView;
    TextView questionLabelView;

    FaqViewHolder(FaqAdapter faqadapter) {
    	this.adapter = faqadapter;
    }
}
