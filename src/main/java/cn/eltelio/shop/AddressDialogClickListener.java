/*
 * Handles the buttons of the shipping-address dialog for one lucky record. On confirm it validates
 * five text fields in order and builds a CacheEntry from them. It then either submits that entry
 * straight to the record or first saves it as the user's stored address. With the check box clear
 * the entry is only submitted. With the box set, a stored address with an id above zero is updated
 * (or reused as is if nothing changed), and otherwise a new one is added. UpdateAddressCallback
 * and SaveAddressCallback finish those requests; they receive this listener, the stored address
 * object and the new entry so they can copy values across and submit afterwards.
 */
package cn.eltelio.shop;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xd.sdk.utils.UIUtils;

import unnamed.CacheEntry;
import unnamed.LuckyRecord;
import unnamed.ApiClient;

final class AddressDialogClickListener implements View.OnClickListener {

    /**
     * Package-visible so the two address callbacks can reach the activity through their parent
     * listener.
     */
    final UserLuckyListActivity activity;

    /**
     * Stored address shown in the dialog; its id chooses between update and add, and the callbacks
     * overwrite its fields in place.
     */
    private final CacheEntry address;

    private final AlertDialog dialog;

    private final LuckyRecord item;

    private final LinearLayout layout;

    private final CheckBox selectBox;

    AddressDialogClickListener(final UserLuckyListActivity activity,
                               final LinearLayout layout, final CheckBox selectBox, final AlertDialog dialog,
                               final LuckyRecord item, final CacheEntry address) {
        this.activity = activity;
        this.layout = layout;
        this.selectBox = selectBox;
        this.dialog = dialog;
        this.item = item;
        this.address = address;
    }

    @Override
    public final void onClick(final View arg0) {
        // The cancel id breaks out to the dismiss at the end; any other unhandled id returns and
        // leaves the dialog open.
        switch (arg0.getId()) {
            case R.id.cancel:
                break;
            case R.id.mainPanel0:
                // The first empty field shows its own toast and returns, so the dialog stays open
                // with the entered text kept for correction.
                final String channelName = ((EditText) this.layout.findViewById(R.id.add_name)).getText()
                        .toString();
                if (TextUtils.isEmpty(channelName)) {
                    UIUtils.showToast("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u59d3\u540d");
                    return;
                }
                final String contentType = ((EditText) this.layout.findViewById(R.id.add_tel)).getText()
                        .toString();
                if (TextUtils.isEmpty(contentType)) {
                    UIUtils.showToast("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u7535\u8bdd");
                    return;
                }
                final String categoryCode = ((EditText) this.layout.findViewById(R.id.add_city)).getText()
                        .toString();
                if (TextUtils.isEmpty(categoryCode)) {
                    UIUtils.showToast("\u8bf7\u8f93\u5165\u6536\u8d27\u7701\u5e02");
                    return;
                }
                final String categoryAlias = ((EditText) this.layout.findViewById(R.id.add_add))
                        .getText().toString();
                if (TextUtils.isEmpty(categoryAlias)) {
                    UIUtils.showToast("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u5730\u5740");
                    return;
                }
                final String postcodeStr = ((EditText) this.layout.findViewById(R.id.add_pc))
                        .getText().toString();
                if (TextUtils.isEmpty(postcodeStr)) {
                    UIUtils.showToast("\u8bf7\u8f93\u5165\u90ae\u7f16");
                    return;
                }
                final long postcode;
                try {
                    // Any parse failure, such as letters or a value beyond the long range, keeps
                    // the dialog open; leading zeros are dropped, so "012345" is kept as 12345.
                    postcode = Long.parseLong(postcodeStr);
                } catch (final Exception e) {
                    UIUtils.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7f16");
                    return;
                }
                final CacheEntry buyerAddress = new CacheEntry(channelName,
                        contentType, categoryCode, categoryAlias, postcode);
                // Clear box: the entry is used for this record only and the stored address is left
                // unchanged.
                if (!this.selectBox.isChecked()) {
                    this.dialog.dismiss();
                    this.activity.showLoading();
                    this.activity.submitAddress(this.item, buyerAddress);
                    return;
                } else if (this.address.id > 0) {
                    this.activity.showLoading();
                    // Saved address unchanged: submit it without updating
                    if (TextUtils.equals(this.address.channelName, channelName)
                            && TextUtils.equals(this.address.contentType,
                            contentType)
                            && TextUtils.equals(this.address.categoryCode,
                            categoryCode)
                            && TextUtils.equals(this.address.categoryAlias,
                            categoryAlias)
                            && this.address.playCount == postcode) {
                        this.dialog.dismiss();
                        this.activity.submitAddress(this.item, buyerAddress);
                        return;
                    }
                    final UpdateAddressCallback callback = new UpdateAddressCallback(
                            this, this.activity, this.address, buyerAddress,
                            this.dialog, this.item);
                    // The update callback copies the new values into the stored address and
                    // submits only after the server accepts the change.
                    ApiClient.postAddrUpdate(this.address.id,
                            channelName, contentType, categoryCode,
                            categoryAlias, postcode, callback);
                } else {
                    // The callback is built before loading is shown; the add request runs with the
                    // entered values and no id.
                    final SaveAddressCallback callback = new SaveAddressCallback(
                            this, this.activity, this.address, buyerAddress,
                            this.dialog, this.item);
                    this.activity.showLoading();
                    ApiClient.postAddrAdd(channelName, contentType,
                            categoryCode, categoryAlias, postcode, callback);
                }
                // Both request branches reach here, so the dialog is dismissed right after the
                // request is sent while the loading indicator stays until a callback hides it.
                break;
            default:
                return;
        }
        // Dismisses only while the activity is not finishing.
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }
}
