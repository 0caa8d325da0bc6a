package cn.eltelio.shop;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter over a plain string array for a PrizeDialog; every row is a TextView built here, so a
 * recycled row is always one of those.
 */
final class StringListAdapter extends BaseAdapter {
    String[] items;
    String selectedItem;
    final PrizeDialog owner;

    StringListAdapter(PrizeDialog owner) {
        this.owner = owner;
    }

    public final void setItems(String[] items, String selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public final int getCount() {
        return (items == null || items.length == 0) ? 0 : items.length;
    }

    public final Object getItem(int position) {
        // A null or empty array yields null; otherwise position must lie inside the array or
        // indexing throws.
        return (items == null || items.length == 0) ? null : items[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View convertView1 = convertView;
        // Recycled rows keep their text size, so only new rows set it; text and colour are set
        // again on every call.
        if (convertView == null) {
            convertView1 = new TextView(owner.context);
            ((TextView) convertView1).setTextSize(13f);
        }
        ((TextView) convertView1).setText(items[position]);
        // the selected entry is shown in red only while the owner's flag is set
        if (owner.winFlag && items[position].equals(selectedItem)) {
            ((TextView) convertView1).setTextColor(Color.RED);
        } else {
            ((TextView) convertView1).setTextColor(owner.context.getResources().getColor(R.color.text_color));
        }
        return convertView1;
    }

}
