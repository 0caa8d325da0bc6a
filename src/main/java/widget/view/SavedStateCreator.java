/*
 * Parcel creator callbacks for VerticalViewPager.SavedState: createFromParcel rebuilds a state
 * object using the supplied class loader, and newArray allocates a typed array of the requested
 * size.
 */
package widget.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	@Override
	public final VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return new VerticalViewPager.SavedState(in, loader);
	}

	@Override
	public final VerticalViewPager.SavedState[] newArray(int size) {
		return new VerticalViewPager.SavedState[size];
	}
}
