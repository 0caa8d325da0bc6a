/*
 * Shows the purchase list activity's BuyOrder array as rows of image, title, quantity and a
 * selected marker. It reads activity.items on every call, so replacing the array and calling
 * notifyDataSetChanged is enough to redraw.
 */
package cn.eltelio.shop;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.BuyOrder;
import unnamed.ImageLoader;

final class ProductBuyListAdapter extends BaseAdapter {
    final ProductBuyListActivity activity;

    ProductBuyListAdapter(ProductBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null array means an empty list, and getItem then returns null instead of failing.
        return activity.items == null ? 0 : activity.items.length;
    }

    @Override
    public final Object getItem(int position) {
        return activity.items == null ? null : activity.items[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        /**
         * 为convertView设置holder:
         * items条目的父View，和对应的childView
         */
        ProductBuyViewHolder holder;
        View itemBaseView = convertView;
        // On first use, a row inflates the layout and caches its four child views in a holder
        // stored as the view's tag. Recycled rows get the holder back from the tag and skip
        // findViewById.
        if (itemBaseView == null) {
            holder = new ProductBuyViewHolder(this);
            itemBaseView = activity.getLayoutInflater().inflate(R.layout.view_product_buy_item, null);
            holder.iconView = (ImageView) itemBaseView.findViewById(R.id.product_icon);
            holder.titleView = (TextView) itemBaseView.findViewById(R.id.title);
            holder.quantityView = (TextView) itemBaseView.findViewById(R.id.quantity);
            holder.selectedView = (ImageView) itemBaseView.findViewById(R.id.View_select_status);
            itemBaseView.setTag(holder);
        } else {
            holder = (ProductBuyViewHolder) itemBaseView.getTag();
        }
        // Position indexes the array directly, so it must lie within activity.items.
        BuyOrder o = activity.items[position];
        // An empty URL loads the default drawable directly; otherwise that drawable is the
        // placeholder while the URL loads. Both are sized RequestParams2.dp80 each way.
        if (TextUtils.isEmpty(o.imageUrl)) {
            ImageLoader.with(activity).load(R.drawable.ic_img_default).size(RequestParams2.dp80, RequestParams2.dp80)
                       .into(holder.iconView);
        } else {
            ImageLoader.with(activity).load(o.imageUrl).placeholder(R.drawable.ic_img_default)
                       .size(RequestParams2.dp80, RequestParams2.dp80).into(holder.iconView);
        }
        holder.titleView.setText(o.getTitle());
        holder.quantityView.setText(String.valueOf(o.quantity));
        // INVISIBLE rather than GONE keeps the marker's space, so a row's layout is the same
        // whether or not its order is selected.
        holder.selectedView.setVisibility(o.selected ? View.VISIBLE : View.INVISIBLE);
        return itemBaseView;
    }
}
