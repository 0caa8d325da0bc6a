/*
 * Pages three pull-to-refresh lists of UserCenterActivity in a ViewPager. Each page is the
 * activity's own view for that position, so the view itself serves as the page key.
 */
package cn.eltelio.shop;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xd.sdk.utils.L;

final class UserCenterPagerAdapter extends PagerAdapter {

    final UserCenterActivity activity;

    UserCenterPagerAdapter(final UserCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes the activity's view for the position, the same object that instantiateItem added.
     */
    @Override
    public final void destroyItem(
            final View arg0, final int arg1, final Object arg2) {
        ((ViewPager) arg0).removeView(this.activity.getPageView(arg1));
    }

    @Override
    public final int getCount() {
        // The page count is fixed at 3, so getPageView is only asked for positions 0 to 2.
        return 3;
    }

    @Override
    public final Object instantiateItem(
            final View arg0, final int arg1) {
        L.w("instantiateItem");
        final PullToRefreshListView listView = this.activity.getPageView(arg1);
        ((ViewPager) arg0).addView(listView);
        // Returning the view as the key lets isViewFromObject match pages by identity.
        return listView;
    }

    @Override
    public final boolean isViewFromObject(final View arg0,
                                          final Object arg1) {
        return arg0 == arg1;
    }

}
