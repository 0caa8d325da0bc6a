package cn.eltelio.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xd.sdk.utils.ScreenScal;

import java.util.ArrayList;

import cn.talrolor.view.CheckInView;
import unnamed.CheckinItem;

/**
 * Rows of the check-in page: each day of the streak with its coins, marked once it is checked in.
 */
public final class RewardAdapter extends BaseAdapter {
    private final MainActivity activity;
    private final CheckInView checkInView;
    private final ArrayList<CheckinItem> items = new ArrayList<CheckinItem>();

    public RewardAdapter(MainActivity activity, CheckInView checkInView) {
        this.activity = activity;
        this.checkInView = checkInView;
    }

    public void addItems(CheckinItem[] list) {
        if (list != null) {
            for (CheckinItem item : list) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int padding = ScreenScal.dip2px(10);
        row.setPadding(padding, padding, padding, padding);
        CheckinItem item = items.get(position);
        row.setText("第" + item.checkinDay + "天  +" + item.checkinMonth + "金币" + (item.checkinFlag ? "  已签到" : ""));
        row.setTextColor(item.checkinFlag ? 0xFF4CAF50 : 0xFF212121);
        return row;
    }
}
