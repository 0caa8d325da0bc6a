/*
 * Static helpers for building small views and formatting strings: a form row with label and value,
 * a count badge on a view, a countdown text, a readable form of a compact timestamp, and red HTML
 * wrapping.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jauker.widget.BadgeView;

import java.text.SimpleDateFormat;

public final class UiHelper {
    /**
     * Inflates item_form with no parent, so the caller must add the view to a layout. The title
     * goes in the label and the subtitle in the data line.
     */
    public static View createItemView(Context context, String title, String subtitle) {
    	View view = LayoutInflater.from(context).inflate(R.layout.item_form, null);
        ((TextView) view.findViewById(R.id.label)).setText(title);
        ((TextView) view.findViewById(R.id.data_line)).setText(subtitle);
        return view;
    }
    
    /**
     * Passes the red color, the target view and the ShoppingDbHelper count to the badge through
     * its a and b calls, and sets the text size to 9.
     */
    public static BadgeView createBadge(Context context, View view) {
    	BadgeView badge = new BadgeView(context);
        badge.a(context.getResources().getColor(R.color.red));
        badge.setTextSize(9);
        badge.a(view);
        badge.b(ShoppingDbHelper.getInstance().count());
        return badge;
    }
    
    /**
     * Formats the time in milliseconds as mm:ss:SSS and keeps the first eight characters, so 65432
     * gives "01:05:432" and then "01:05:43". Zero or less shows 正在开奖.
     */
    public static String formatCountdown(long time) {
        if(time > 0) {
            return new SimpleDateFormat("mm:ss:SSS").format(time).substring(0, 8);
        }
        return "正在开奖";
    }
    
    @SuppressWarnings("boxing")
	public static String formatDateTime(String originDate) {
    	if(!TextUtils.isEmpty(originDate) && originDate.length() == 17) {
            try {
                return new StringBuilder(originDate.substring(0, 4)).append("-")
                        .append(originDate.substring(4, 6)).append("-")
                        .append(originDate.substring(6, 8)).append(" ")
                        .append(originDate.substring(8, 10)).append(":")
                        .append(originDate.substring(10, 12)).append(":")
                        .append(originDate.substring(12, 14)).append(":")
                        .append(originDate.substring(14)).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
    	}
    	return "";
    }
    
	/**
	 * Returns an empty string for null or empty input; otherwise "abc", for example, becomes
	 * "<font color=red>abc</font>".
	 */
	public static String wrapRed(String input) {
		return TextUtils.isEmpty(input) ? "" : new StringBuilder("<font color=red>").append(input).append("</font>").toString();
	}
}
