/*
 * Click handler for the address dialog's submit and cancel buttons. Submit reads the receiver
 * name, phone, province, street address and postal code from the form in that order, stops at the
 * first empty field with a toast, and parses the postal code as a long. It then shows an
 * uncancelable loading dialog and posts either an update or an add request through ApiClient with
 * a matching callback. After a sent submit or a cancel, the owner's alert dialog is dismissed
 * unless the activity is finishing, and the owner is told the address dialog closed.
 */
package cn.talrolor.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.R;
import unnamed.CacheEntry;
import unnamed.ApiClient;

final class AddressSaveClickListener implements View.OnClickListener {
    final UserCenterView owner;

    private final LinearLayout formLayout;

    private final CacheEntry address;

    AddressSaveClickListener(UserCenterView view, LinearLayout parent, CacheEntry address) {
        owner = view;
        formLayout = parent;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                long result;

                final String receiverName = ((EditText) formLayout.findViewById(R.id.add_name)).getText().toString();
                // Each validation failure returns instead of breaking, so the dialog stays open
                // for the user to correct the field.
                if (TextUtils.isEmpty(receiverName)) {
                    UIUtils.showToast("请输入收货人姓名");
                    return;
                } else {
                    final String receiverPhone = ((EditText) formLayout.findViewById(R.id.add_tel)).getText().toString();
                    if (TextUtils.isEmpty(receiverPhone)) {
                        UIUtils.showToast("请输入收货人电话");
                        return;
                    } else {
                        final String province = ((EditText) formLayout.findViewById(R.id.add_city)).getText().toString();
                        if (TextUtils.isEmpty(province)) {
                            UIUtils.showToast("请输入省市");
                            return;
                        } else {
                            final String detailAddress = ((EditText) formLayout.findViewById(R.id.add_add)).getText().toString();
                            if (TextUtils.isEmpty(detailAddress)) {
                                UIUtils.showToast("请输入收货人地址");
                                return;
                            } else {
                                final String postText = ((EditText) formLayout.findViewById(R.id.add_pc)).getText().toString();
                                if (TextUtils.isEmpty(postText)) {
                                    UIUtils.showToast("请输入邮编");
                                    return;
                                } else {
                                    try {
                                        // Leading zeros are lost in parsing, so "010020" becomes
                                        // 10020, and that number is what both callbacks store;
                                        // text such as "1000 80" throws and is rejected.
                                        result = Long.parseLong(postText);
                                    } catch (Exception e) {
                                        UIUtils.showToast("请输入正确的邮编");
                                        return;
                                    }

                                    // an address with an id already exists on the server and is updated, otherwise it is added
                                    if (address.id > 0) {
                                        AddressUpdateCallback callback = new AddressUpdateCallback(this, owner.mainActivity, address, receiverName, receiverPhone, province, detailAddress, result);
                                        // The callbacks close this loading dialog in every handler
                                        // they override.
                                        owner.mainActivity.showUncancelableLoading();
                                        ApiClient.postAddrUpdate(address.id, receiverName, receiverPhone, province, detailAddress, result, callback);
                                    } else {
                                        AddressAddCallback callback = new AddressAddCallback(this, owner.mainActivity, address, receiverName, receiverPhone, province, detailAddress, result);
                                        owner.mainActivity.showUncancelableLoading();
                                        ApiClient.postAddrAdd(receiverName, receiverPhone, province, detailAddress, result, callback);
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only after a request was sent; the dialog closes while the request is
                // still pending, and the callback later updates the same CacheEntry.
                break;
            case R.id.cancel:
                break;
            default:
                // Clicks on any other view return at once, so they neither close the dialog nor
                // call onAddressDialogClosed.
                return;
        }
        // Dismissal is skipped while the activity is finishing, but onAddressDialogClosed runs
        // either way.
        if (!owner.mainActivity.isFinishing()) {
            owner.alertDialog.dismiss();
        }
        owner.onAddressDialogClosed();
    }
}
