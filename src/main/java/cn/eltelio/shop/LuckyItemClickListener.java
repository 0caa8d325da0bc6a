/*
 * Handles taps on rows of the lucky-record list. A record with status 0 to 2 and no shipping info
 * opens the address dialog; any other tap toggles the row's check box.
 */
package cn.eltelio.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.xd.sdk.utils.L;

import unnamed.LuckyRecord;

final class LuckyItemClickListener implements
        AdapterView.OnItemClickListener {

    final UserLuckyListActivity activity;

    LuckyItemClickListener(final UserLuckyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> arg0, final View arg1,
                                  final int arg2, final long arg3) {
        final LuckyRecord lucky = (LuckyRecord) arg0.getItemAtPosition(arg2);
        // Both conditions must hold; a record with shipping info, or with any other status, falls
        // through to the toggle.
        if (lucky.status >= 0 && lucky.status <= 2
                && UserLuckyListActivity.isShippingInfoEmpty(lucky)) {
            this.activity.showAddressDialog(lucky);
            return;
        }
        // Logs only when no dialog opened, just before the toggle.
        L.w("position=" + arg2);
        L.w("view=" + arg1);
        ((CheckBox) arg1.findViewById(R.id.check_box)).toggle();
    }
}
