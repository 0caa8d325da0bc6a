/*
 * Generic list adapter that keeps its rows in one ArrayList and counts loaded pages alongside
 * them. Subclasses supply getView, while appendItems, replaceItems and clearItems change the rows
 * and notify the list.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

@SuppressWarnings("unused")
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private int    pageNumber;
    private Context  context;
    private ArrayList<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final void appendItems(ArrayList<T> newItems) {
        // The page count rises even when newItems is null, so a null page still counts as loaded;
        // only a non-null page triggers a redraw.
        pageNumber++;
        if (newItems != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public final void clearItems() {
        pageNumber = 0;
        items.clear();
        notifyDataSetChanged();
    }

    public final void replaceItems(ArrayList<T> newItems) {
        // Replacing resets the count to one page and always redraws, which leaves the list empty
        // if newItems is null.
        pageNumber = 1;
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it bypass the page count and need
     * notifyDataSetChanged to show.
     */
    public final ArrayList<T> getItems() {
        return items;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

}
