/*
 * Builds the rows of a product list. Each row shows an image, the title and the total count, plus
 * the winner's nick name, number and time text once a winner exists. A new row is inflated and its
 * views are cached in an ItemViewHolder2 stored as the view's tag. A recycled row reuses that
 * holder, so the lookups run once per row view.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.ImageLoader;
import unnamed.ProductItem;

public final class LuckyItemAdapter extends BaseListAdapter<ProductItem> {

    public LuckyItemAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getView(final int arg0, View arg1,
                              final ViewGroup arg2) {
        final ItemViewHolder2 holder;
        // A null convert view means no row is free for reuse, so a fresh one is inflated and its
        // holder filled.
        if (arg1 == null) {
            holder = new ItemViewHolder2(this);
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the list.
            arg1 = LayoutInflater.from(this.getContext()).inflate(
                    R.layout.list_item_product1, null);
            holder.icon = (ImageView) arg1.findViewById(R.id.productIcon);
            holder.title = (TextView) arg1.findViewById(R.id.productName);
            holder.quantity = (TextView) arg1.findViewById(R.id.productAmount);
            holder.winner = (TextView) arg1.findViewById(R.id.productVote_);
            holder.number = (TextView) arg1.findViewById(R.id.luckyBuyCount);
            holder.remark = (TextView) arg1.findViewById(R.id.curSpan);
            arg1.setTag(holder);
        } else {
            // A recycled row keeps the holder set when it was inflated; every field is rewritten
            // below so no old content remains.
            holder = (ItemViewHolder2) arg1.getTag();
        }
        final ProductItem productItem = this.getItem(arg0);

        // An empty or null URL loads the local loading drawable directly; a set URL shows that
        // drawable as a placeholder until the download finishes; both are resized to dp50 by dp50.
        if (TextUtils.isEmpty(productItem.imageUrl)) {
            ImageLoader.with(this.getContext())
                    .load(R.drawable.ic_commodity_loading)
                    .resize(RequestParams2.dp50, RequestParams2.dp50)
                    .into(holder.icon);
        } else {
            ImageLoader.with(this.getContext())
                    .load(productItem.imageUrl)
                    .placeholder(R.drawable.ic_commodity_loading)
                    .resize(RequestParams2.dp50, RequestParams2.dp50)
                    .into(holder.icon);
        }
        holder.title.setText(productItem.getTitle());
        holder.quantity.setText(String.valueOf(productItem.totalCount));
        // A product without a winner shows "???" in all three winner fields, which also replaces
        // values left by a recycled row.
        if (productItem.winner == null) {
            holder.winner.setText("???");
            holder.number.setText("???");
            holder.remark.setText("???");
        } else {
            holder.winner.setText(productItem.winner.nickName);
            holder.number.setText(String.valueOf(productItem.winner.number));
            holder.remark.setText(productItem.winner.getTimeText());
        }
        return arg1;
    }
}
