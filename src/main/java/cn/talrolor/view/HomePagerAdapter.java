package cn.talrolor.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The four pages of the home container, built and reloaded by HomeView.createPage.
 */
final class HomePagerAdapter extends PagerAdapter {
	final HomeView homeView;

	HomePagerAdapter(HomeView view) {
		this.homeView = view;
	}

	@Override
	public final int getCount() {
		return 4;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View page = HomeView.createPage(homeView, position);
		container.addView(page);
		return page;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
