/*
 * An adapter that lists bonus rows, one for each UserBrief. Callers fill it with addItem, can
 * order it with sortItems, and must refresh the list themselves, since neither method calls
 * notifyDataSetChanged. getView reuses an ItemHolder kept in the view's tag and works out each
 * row's coin bonus from the user's taskCount.
 */
package cn.eltelio.app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import cn.eltelio.zqb.tools.RequestParams2;
import unnamed.ImageLoader;
import unnamed.UserBrief;

public final class BonusItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<UserBrief> items = new ArrayList();
    private LayoutInflater inflater;

    public BonusItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void sortItems() {
        // The order comes from ComparatorByCount; call notifyDataSetChanged afterwards so the list
        // redraws.
        Collections.sort(this.items, new ComparatorByCount(this));
    }

    public final void addItem(UserBrief item) {
        // Duplicates are not checked, so adding the same user twice gives two rows.
        this.items.add(item);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // Uses the user's id rather than the position, so ids stay with their rows after sorting.
        return (long) this.items.get(position).userId;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder item;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_bonus_item, null);
            item = new ItemHolder(this);
            item.icon = (ImageView) convertView.findViewById(R.id.bonus_item_icon);
            item.title = (TextView) convertView.findViewById(R.id.bonus_item_title);
            item.checkBox = (CheckBox) convertView.findViewById(R.id.bonus_item_checkbox);
            // The holder rides in the tag, so recycled rows skip findViewById.
            convertView.setTag(item);
        } else {
            item = (ItemHolder) convertView.getTag();
        }
        UserBrief i = (UserBrief) this.items.get(position);
        item.id = i.userId;
        // taskCount 1 gives 10, 2 gives 30, and any other value, including 0, gives 100.
        item.type = i.taskCount == 1 ? 10 : (i.taskCount == 2 ? 30 : 100);
        if (TextUtils.isEmpty(i.iconUrl)) {
            // With no icon URL the default drawable is loaded directly, scaled to the same 40dp
            // square as real icons.
            ImageLoader.with(this.context).load((int) R.drawable.default_image).resize(RequestParams2.dp40, RequestParams2.dp40).into(item.icon);
        } else {
            ImageLoader.with(this.context).load(i.iconUrl).placeholder((int) R.drawable.default_image).resize(RequestParams2.dp40, RequestParams2.dp40).into(item.icon);
        }
        // The title shows the amount chosen above, e.g. "+30" for taskCount 2.
        item.title.setText("额外金币  +" + item.type);
        return convertView;
    }
}
