/*
 * Pager listener that calls MainActivity.loadTab with the index of every newly selected page. The
 * scroll-state and scroll-offset callbacks are left empty.
 */
package cn.eltelio.app;

import android.support.v4.view.ViewPager;

final class PageChangeListener
    implements ViewPager.OnPageChangeListener
{
    PageChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        activity.loadTab(i);
    }

    final MainActivity activity;
}
