/*
 * List adapter that renders OrderItem rows from the order_item layout, caching an OrderViewHolder
 * in each row's tag. setItems replaces the whole list and addItems appends to it; both notify the
 * list so it redraws. getView picks the status text, status icon and right-arrow visibility from
 * one of two status tables. One table is used when orderId is 0 and the other for non-zero ids, so
 * the same status number can mean different things in each.
 */
package cn.eltelio.app;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.ImageLoader;
import unnamed.OrderItem;

public final class OrderAdapter extends BaseAdapter
{

    /**
     * The activity supplies both the layout inflater and the context for image loading.
     */
    public OrderAdapter(Activity activity1)
    {
        
        activity = activity1;
    }

    /**
     * Passing null still clears and notifies, so it empties the list. Elements are copied into the
     * adapter's own list, so later writes to the array's slots do not change it.
     */
    public final void setItems(OrderItem aorderitem[])
    {
        items.clear();
        if(aorderitem != null)
        {
            int i = 0;
            for(int j = aorderitem.length; i < j; i++)
            {
                OrderItem orderitem = aorderitem[i];
                items.add(orderitem);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setItems, null is a no-op with no notification. An empty array still notifies.
     */
    public final void addItems(OrderItem aorderitem[])
    {
        if(aorderitem != null)
        {
            int i = 0;
            for(int j = aorderitem.length; i < j; i++)
            {
                OrderItem orderitem = aorderitem[i];
                items.add(orderitem);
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
        // The index is not range-checked here; callers are expected to pass 0 to getCount()-1.
        return (OrderItem)items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // Every row that takes the orderId 0 branch in getView reports item id 0, so ids are not
        // unique among those rows.
        return ((OrderItem)items.get(i)).orderId;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // Rows are recycled: each new row is inflated and its six views are looked up once, and
        // later calls for reused rows only read the holder back from the tag.
        if(view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.order_item, null, false);
            OrderViewHolder orderviewholder1 = new OrderViewHolder(this);
            orderviewholder1.imageView = (ImageView)view.findViewById(R.id.icon);
            orderviewholder1.titleView = (TextView)view.findViewById(R.id.name);
            orderviewholder1.priceView = (TextView)view.findViewById(R.id.orderTime);
            orderviewholder1.statusView = (TextView)view.findViewById(R.id.orderStatus);
            orderviewholder1.statusIcon = (ImageView)view.findViewById(R.id.orderStatusIcon);
            orderviewholder1.deleteView = (ImageView)view.findViewById(R.id.rightArrow);
            view.setTag(orderviewholder1);
        }
        OrderViewHolder orderviewholder = (OrderViewHolder)view.getTag();
        OrderItem orderitem = (OrderItem)items.get(i);
        // With no icon URL the launcher icon is loaded instead, resized to the same dp60 square as
        // remote icons.
        if(TextUtils.isEmpty(orderitem.iconImage))
            ImageLoader.with(activity).load(R.drawable.ic_launcher).resize(RequestParams2.dp60, RequestParams2.dp60).into(orderviewholder.imageView);
        else
            ImageLoader.with(activity).load(orderitem.iconImage).resize(RequestParams2.dp60, RequestParams2.dp60).into(orderviewholder.imageView);
        orderviewholder.titleView.setText(orderitem.productName);
        orderviewholder.priceView.setText(orderitem.created);
        TextView textview = orderviewholder.statusView;
        String s;
        ImageView imageview;
        int j;
        // Table for orderId 0: statuses 0, 1, -2 and -1 each have a label. Any other value yields
        // null, which leaves the TextView empty.
        if(orderitem.orderId == 0L)
        {
            switch(orderitem.status)
            {
            default:
                s = null;
                break;

            case 0: // '\0'
                s = "\u7B49\u5F85\u652F\u4ED8";
                break;

            case 1: // '\001'
                s = "\u652F\u4ED8\u6210\u529F";
                break;

            case -2: 
                s = "\u652F\u4ED8\u5931\u8D25";
                break;

            case -1: 
                s = "\u652F\u4ED8\u5173\u95ED";
                break;
            }
        } else
        {
            // Table for non-zero orderId: statuses 1 to 6 have labels, while 0 and anything else
            // yield null text.
            switch(orderitem.status)
            {
            default:
                s = null;
                break;

            case 1: // '\001'
                s = "\u5BA1\u6838\u4E2D";
                break;

            case 2: // '\002'
                s = "\u5BA1\u6838\u6210\u529F";
                break;

            case 3: // '\003'
                s = "\u5BA1\u6838\u5931\u8D25";
                break;

            case 4: // '\004'
                s = "\u5DF2\u53D1\u8D27";
                break;

            case 5: // '\005'
                s = "\u8BA2\u5355\u5931\u8D25";
                break;

            case 6: // '\006'
                s = "\u8BA2\u5355\u5B8C\u6210";
                break;
            }
        }
        textview.setText(s);
        imageview = orderviewholder.statusIcon;
        // Icons follow the same split. For orderId 0, statuses 0 and 1 share the ok icon, -1 and
        // -2 share the fail icon, and any other value falls back to the unknown icon.
        if(orderitem.orderId == 0L)
        {
            switch(orderitem.status)
            {
            default:
                j = R.drawable.order_status_unknown;
                break;

            case 0: // '\0'
            case 1: // '\001'
                j = R.drawable.order_status_ok;
                break;

            case -2: 
            case -1: 
                j = R.drawable.order_status_fail;
                break;
            }
        } else
        {
            // For non-zero ids, statuses 1, 2 and 6 show ok, 3 and 5 show fail, 4 shows sent, and
            // the rest show unknown. Example: order 17 with status 4 gets the sent icon.
            switch(orderitem.status)
            {
            default:
                j = R.drawable.order_status_unknown;
                break;

            case 1: // '\001'
                j = R.drawable.order_status_ok;
                break;

            case 2: // '\002'
            case 6: // '\006'
                j = R.drawable.order_status_ok;
                break;

            case 3: // '\003'
            case 5: // '\005'
                j = R.drawable.order_status_fail;
                break;

            case 4: // '\004'
                j = R.drawable.order_status_sent;
                break;
            }
        }
        imageview.setImageResource(j);
        ImageView imageview1 = orderviewholder.deleteView;
        byte byte0;
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. The arrow is therefore hidden but keeps its
        // space on orderId 0 rows, and shown on all others.
        if(orderitem.orderId == 0L)
            byte0 = 4;
        else
            byte0 = 0;
        imageview1.setVisibility(byte0);
        return view;
    }

    /**
     * The adapter owns this list and changes it only through setItems and addItems, which both
     * notify observers after the change.
     */
    private ArrayList<OrderItem> items = new ArrayList<>();
    private Activity activity;
}
