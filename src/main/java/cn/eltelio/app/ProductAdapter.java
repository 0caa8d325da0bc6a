/*
 * Grid adapter for Product items built from the product_grid_item layout, caching a
 * ProductViewHolder2 in each cell's tag. setItems replaces the contents and addItems appends to
 * them, and both refresh the grid. getView fills each cell with icon, name and sale price.
 */
package cn.eltelio.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;
import unnamed.ImageLoader;
import unnamed.Product;

public final class ProductAdapter extends BaseAdapter
{

    public ProductAdapter(Context context1)
    {
        
        context = context1;
    }

    /**
     * Null still clears and notifies, leaving the grid empty. The array's elements are copied into
     * the adapter's own list.
     */
    public final void setItems(Product aproduct[])
    {
        items.clear();
        if(aproduct != null)
        {
            int i = 0;
            for(int j = aproduct.length; i < j; i++)
            {
                Product product = aproduct[i];
                items.add(product);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Null is ignored with no notification, and existing items are kept ahead of the appended
     * ones.
     */
    public final void addItems(Product aproduct[])
    {
        if(aproduct != null)
        {
            int i = 0;
            for(int j = aproduct.length; i < j; i++)
            {
                Product product = aproduct[i];
                items.add(product);
            }

            notifyDataSetChanged();
            return;
        } else
        {
            return;
        }
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return (Product)items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The product's productId is used as the row id.
        return ((Product)items.get(i)).productId;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A cell is inflated and its views looked up only the first time. Recycled cells reuse the
        // holder stored in their tag.
        if(view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.product_grid_item, null, false);
            ProductViewHolder2 productviewholder21 = new ProductViewHolder2(this);
            productviewholder21.imageView = (ImageView)view.findViewById(R.id.icon);
            productviewholder21.nameView = (TextView)view.findViewById(R.id.title);
            productviewholder21.priceView = (TextView)view.findViewById(R.id.price);
            view.setTag(productviewholder21);
        }
        ProductViewHolder2 productviewholder2 = (ProductViewHolder2)view.getTag();
        Product product = (Product)items.get(i);
        // With no icon URL the default product drawable is loaded directly. For a remote URL the
        // same drawable is passed as the placeholder, and both are resized to a dp100 square.
        if(TextUtils.isEmpty(product.iconImage))
            ImageLoader.with(context).load(R.drawable.product_default).resize(RequestParams2.dp100, RequestParams2.dp100).into(productviewholder2.imageView);
        else
            ImageLoader.with(context).load(product.iconImage).placeholder(R.drawable.product_default).resize(RequestParams2.dp100, RequestParams2.dp100).into(productviewholder2.imageView);
        productviewholder2.nameView.setText(product.productName);
        // The price is the salePrice formatted by UserProfile.formatCount inside parentheses, with
        // a fixed unit character placed before the closing one.
        productviewholder2.priceView.setText((new StringBuilder("(")).append(UserProfile.formatCount(product.salePrice)).append("\u91D1)").toString());
        return view;
    }

    /**
     * Only setItems and addItems modify this list.
     */
    private ArrayList<Product> items = new ArrayList<>();
    private Context context;
}
