/*
 * Binds product rows, each showing an image and a title with an optional red subtitle. Each row
 * also shows the total needed count, a progress bar of sold against total, and the remaining
 * count. Rows are recycled through ProgressViewHolder. Every row's join button shares one click
 * listener and carries the row's ProductItem and image view as keyed tags for that listener to
 * read.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eltelio.zqb.tools.RequestParams2;

import unnamed.ImageLoader;
import unnamed.ProductItem;

public final class ProgressAdapter extends BaseListAdapter<ProductItem> {
	/**
	 * Should be set before rows are inflated. It is attached only when a row's views are first
	 * created, so rows made earlier keep whatever listener was set at that time.
	 */
	private View.OnClickListener clickListener;

    public ProgressAdapter(Context context) {
    	super(context);
    }
    
    public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
    
	@SuppressWarnings("hiding")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProgressViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_progress, null, false);
			holder = new ProgressViewHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(R.id.picture);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.amount = (TextView) convertView.findViewById(R.id.amount);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.cash_pool_progress);
            holder.remainText = (TextView) convertView.findViewById(R.id.remain_text);
            holder.actionButton = (ImageView) convertView.findViewById(R.id.join_button);
            holder.actionButton.setOnClickListener(clickListener);
			convertView.setTag(holder);
		} else {
			holder = (ProgressViewHolder) convertView.getTag();
		}
		final ProductItem progress = getItem(position);
		if(TextUtils.isEmpty(progress.imageUrl)) {
        	ImageLoader.with(getContext())
        		.load(R.drawable.default_picture)
        		.resize(RequestParams2.progressImageSize, RequestParams2.progressImageSize)
        		.into(holder.avatar);
        } else {
        	ImageLoader.with(getContext())
        		.load(progress.imageUrl)
        		.placeholder(R.drawable.default_picture)
        		.resize(RequestParams2.progressImageSize, RequestParams2.progressImageSize)
        		.into(holder.avatar);
        }
        // Without a subtitle the title is shown plain. Otherwise the red color resource is turned
        // to hex and its alpha pair dropped: for example, 0xFFE53935 gives "ffe53935" and then
        // "e53935". The subtitle is appended in a font tag of that color before Html.fromHtml
        // parses the whole string.
        holder.title.setText(TextUtils.isEmpty(progress.subtitle) ?
        		progress.title : Html.fromHtml(new StringBuilder(String.valueOf(progress.title)).append(TextUtils.isEmpty(progress.subtitle) ? "" : "<font color='#" + Integer.toHexString(getContext().getResources().getColor(R.color.red)).substring(2) + "'>" + progress.subtitle + "</font>").toString()));
        // For totalCount 100 and soldCount 37, the row shows 总需100, a bar at 37 of 100 and 剩余63.
        holder.amount.setText("总需" + progress.totalCount);
        holder.progressBar.setMax(progress.totalCount);
        holder.progressBar.setProgress(progress.soldCount);
        SpannableStringBuilder builder = new SpannableStringBuilder("剩余" + (progress.totalCount - progress.soldCount));
        // Characters 0 to 2 are the two-character label, so only the label takes the highlight
        // color and the number keeps the default.
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.highlight)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.remainText.setText(builder);
        // The keyed tags let the shared listener tell which product and image view a click came
        // from.
        holder.actionButton.setTag(R.id.join_button, progress);
        holder.actionButton.setTag(R.id.picture, holder.avatar);
        return convertView;
    }
}
