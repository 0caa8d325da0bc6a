/*
 * Tab button that inflates view_tab with a background frame, icon, title and badge. setup stores
 * the tab tag, title, click listener and the normal and selected icons. select and deselect then
 * swap the icon and background, and also the title color once setTextColors has run. select fades
 * in the background frame only when the tab was not already selected, and setBadgeCount shows or
 * hides the badge.
 */
package widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltelio.shop.R;

public class TabBtn extends RelativeLayout {
	private View backgroundView;
	private ImageView icon;
	private TextView title;
	private TextView badgeText;
	
	/**
	 * -1 means no icon was given; select and deselect leave the icon alone while selectedIcon is
	 * -1.
	 */
	private int normalIcon = -1;
	private int selectedIcon = -1;
    /**
     * The text colors take effect only after setTextColors has set useTextColors.
     */
    private int normalTextColor = -1;
    private int selectedTextColor;
    private int tag;
    private boolean configured;
    private boolean selected;
	private boolean badgeVisible;
    private boolean useTextColors;

    /**
     * Never changed after initView, so select calls setBackgroundResource(0), which removes the
     * background.
     */
    private int normalBackground;
	
	public TabBtn(Context context) {
		super(context);
		initView(context);
	}
	
	public TabBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		configured = false;
		selected = false;
		normalBackground = 0;
		LayoutInflater.from(context).inflate(R.layout.view_tab, this, true);
		backgroundView = findViewById(R.id.background_frame);
		title = (TextView) findViewById(R.id.title);
		icon = (ImageView) findViewById(R.id.icon);
		badgeText = (TextView) findViewById(R.id.badge);
	}

	public final int getTabTag() {
		return tag;
	}
	
	/**
	 * 更新角标数量
	 * @param count
	 * @return void
	 */
	public final void setBadgeCount(int count) {
		// Zero or a negative count hides the badge. For example, 5 shows "5", 1000 shows "1000",
		// and 1001 shows "...".
		if (count <= 0) {
			badgeText.setVisibility(View.INVISIBLE);
            badgeVisible = false;
		} else {
            badgeVisible = true;
			badgeText.setVisibility(View.VISIBLE);
            if (count > 1000) {
                badgeText.setText("...");
            } else {
                badgeText.setText(String.valueOf(count));
            }
		}
	}
	
	public final void setup(int tag, int titleId, int normalIcon, int selectedIcon, final OnClickListener listener) {
		configured = true;
		setOnClickListener(listener);
		// A titleId of -1 hides the title, and no other branch makes it visible again.
		if(titleId == -1){
			title.setVisibility(View.GONE);
		}else{
			title.setText(titleId);
		}
        // The normal icon is shown at once, whatever the current selected state.
        icon.setImageResource(normalIcon);
		this.tag = tag;
		this.normalIcon = normalIcon;
		this.selectedIcon = selectedIcon;
	}

    /**
     * Sets both colors to fixed ARGB values and turns on color switching in select and deselect.
     */
    public final void setTextColors() {
        normalTextColor = 0xff757576;
        selectedTextColor = 0xfff27d00;
        useTextColors = true;
    }
	
	public final void select() {
		// The fade plays only on a change from deselected, so repeated select calls do not restart
		// it.
		if (!selected) {
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in);
			backgroundView.startAnimation(animation);
		}
		selected = true;
		setBackgroundResource(normalBackground);
		if(selectedIcon != -1) {
			icon.setImageResource(selectedIcon);
		}
        if (useTextColors) {
            title.setTextColor(selectedTextColor);
        }
	}
	
	public final void deselect() {
		selected = false;
		// A fully transparent color replaces whatever background select set.
		setBackgroundColor(Color.parseColor("#00000000"));
        if(selectedIcon != -1) {
        	icon.setImageResource(normalIcon);
        }
        if (useTextColors) {
            title.setTextColor(normalTextColor);
        }
	}

}
