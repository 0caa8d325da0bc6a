// Stand-in for android-wheel: the base of a wheel's item adapter, under the name the callers use.
package unnamed;

import android.view.View;

public abstract class ImageBaseAdapter {
	public abstract View getView(int position, View convertView);

	public abstract int getCount();
}
