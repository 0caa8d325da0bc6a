/*
 * An adapter for FAQ rows. addItems appends a batch and refreshes the list. getView fills four
 * text views from a QuestionAnswer: the two titles have each space turned into a line break, and
 * the two summaries get a question or answer prefix. Rows reuse a FaqViewHolder stored in the
 * view's tag.
 */
package cn.eltelio.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.QuestionAnswer;

public final class FaqAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<QuestionAnswer> items = new ArrayList();
    private LayoutInflater inflater;
    /**
     * This is the item from the latest getView call, not a user choice; each bound row overwrites
     * it.
     */
    QuestionAnswer selected = null;

    public FaqAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    private static String breakLines(String str) {
        // Every space becomes a newline, e.g. "How to withdraw" turns into three lines.
        return str.replace(" ", "\n");
    }

    public final void addItems(QuestionAnswer[] array) {
        // Appends to what is already there, so loading the same batch twice shows duplicate rows.
        this.items.addAll(Arrays.asList(array));
        notifyDataSetChanged();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FaqViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_faq_item, null);
            viewHolder = new FaqViewHolder(this);
            viewHolder.questionView = (TextView) convertView.findViewById(R.id.faq_question);
            viewHolder.questionLabelView = (TextView) convertView.findViewById(R.id.faq_question_label);
            viewHolder.answerView = (TextView) convertView.findViewById(R.id.faq_answer);
            viewHolder.answerLabelView = (TextView) convertView.findViewById(R.id.faq_answer_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FaqViewHolder) convertView.getTag();
        }
        // Fields that are null or empty skip their setText below and stay blank, thanks to the
        // clearing that follows.
        this.selected = (QuestionAnswer) this.items.get(position);
        // a recycled row shows none of the texts of the row before
        viewHolder.questionView.setText(null);
        viewHolder.questionLabelView.setText(null);
        viewHolder.answerView.setText(null);
        viewHolder.answerLabelView.setText(null);
        if (!TextUtils.isEmpty(this.selected.questionTitle)) {
            viewHolder.questionView.setText(breakLines(this.selected.questionTitle));
        }
        if (!TextUtils.isEmpty(this.selected.questionSummary)) {
            // The summary line is shown only when there is a summary, so an empty one leaves no
            // bare prefix.
            viewHolder.questionLabelView.setText("问：" + this.selected.questionSummary);
        }
        if (!TextUtils.isEmpty(this.selected.answerTitle)) {
            viewHolder.answerView.setText(breakLines(this.selected.answerTitle));
        }
        if (!TextUtils.isEmpty(this.selected.answerText)) {
            viewHolder.answerLabelView.setText("答：" + this.selected.answerText);
        }
        return convertView;
    }
}
