/*
 * ViewPager adapter with five pages, taken from MainActivity.tabViews, which therefore needs at
 * least five entries. Each page is prepared by initTab before it is attached. The page view itself
 * serves as the key, which isViewFromObject checks by identity.
 */
package cn.eltelio.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class MainPagerAdapter extends PagerAdapter
{
    MainPagerAdapter(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj)
    {
        ((ViewPager)view).removeView(activity.tabViews[i]);
    }

    @Override
    public final int getCount()
    {
        return 5;
    }

    @Override
    public final Object instantiateItem(View view, int i)
    {
        activity.initTab(i);
        // Only while allowPrompt is set does instantiation also call consumePrompt and load the
        // tab; otherwise loading is left to other callers of loadTab.
        if(activity.allowPrompt)
        {
            activity.consumePrompt();
            activity.loadTab(i);
        }
        ((ViewPager)view).addView(activity.tabViews[i]);
        return activity.tabViews[i];
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    final MainActivity activity;
}
