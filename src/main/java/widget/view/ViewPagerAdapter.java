/*
 * Base adapter that subclasses fill in to supply an item count, create and destroy item objects,
 * and match views to those objects. It owns a DataSetObservable; package-private register and
 * unregister methods let same-package code attach observers, and notifyDataSetChanged notifies
 * each registered observer. instantiateItem and destroyItem throw UnsupportedOperationException
 * unless they are overridden.
 */
package widget.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {

	private DataSetObservable observable = new DataSetObservable();

	public ViewPagerAdapter() {
		super();
	}

	public abstract int getCount();

	public Object instantiateItem(ViewGroup container, int position) {
		throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
	}

	final void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}

	public abstract boolean isViewFromObject(View view, Object object);

	public final void notifyDataSetChanged() {
		observable.notifyChanged();
	}

	final void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
