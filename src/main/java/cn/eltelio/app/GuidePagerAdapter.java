/*
 * A ViewPager adapter over a fixed list of guide pages that already exist. It adds a page to the
 * pager when the pager asks for it and removes it when it is destroyed, so each page view sits in
 * the pager at most once. When the guide is not opened as help, the adapter reports a page view
 * for each page it builds.
 */
package cn.eltelio.app;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

import unnamed.StatsReporter;

final class GuidePagerAdapter extends PagerAdapter {
    private List<View> pages;
    final GuidePageActivity activity;

    public GuidePagerAdapter(GuidePageActivity guidePageActivity, List<View> list) {
    	this.activity= guidePageActivity;
        this.pages = list;
    }

    public final void destroyItem(View view, int arg1, Object arg2) {
        ((ViewPager) view).removeView((View) this.pages.get(arg1));
    }

    public final void finishUpdate(View view) {
    }

    public final int getCount() {
        // A null list counts as zero pages rather than failing.
        return this.pages != null ? this.pages.size() : 0;
    }

    public final Object instantiateItem(View view, int arg1) {
        if (!this.activity.isHelpGuide) {
            // The page name is 1-based, e.g. position 0 is reported as "p_guide_1"; help guides
            // report nothing.
            StatsReporter.reportPage(this.activity, "p_guide_" + (arg1 + 1));
        }
        ((ViewPager) view).addView((View) this.pages.get(arg1));
        return this.pages.get(arg1);
    }

    public final boolean isViewFromObject(View arg0, Object arg1) {
        // Pages serve as their own keys, so a page matches only itself.
        return arg0 == arg1;
    }

    public final void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    public final Parcelable saveState() {
        // Returning null means no pager state is saved or restored.
        return null;
    }

    public final void startUpdate(View view) {
    }
}
