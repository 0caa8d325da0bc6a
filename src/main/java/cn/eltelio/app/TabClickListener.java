/*
 * Click listener for TabBtn views that points MainActivity's ViewPager at the tab's tag index.
 * When that tab is already current it calls loadTab directly instead, because setting the current
 * item to itself does not report a page change.
 */
package cn.eltelio.app;

import android.view.View;

import widget.view.TabBtn;

final class TabClickListener
    implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        TabBtn tabbtn = (TabBtn)view;
        switch(tabbtn.getTabTag())
        {
        // Tab 4 refreshes the manager profile before the page switch or reload, and only when
        // managerView exists.
        case 4: // '\004'
            if(activity.managerView != null) activity.managerView.refreshProfile();
            break;

        default:
            break;
        }
        if(activity.viewPager.getCurrentItem() != tabbtn.getTabTag())
        {
            activity.viewPager.setCurrentItem(tabbtn.getTabTag());
        } else
        {
            activity.loadTab(tabbtn.getTabTag());
        }
    }

    private TabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    TabClickListener(MainActivity activity, byte byte0)
    {
        this(activity);
    }

    final MainActivity activity;
}
