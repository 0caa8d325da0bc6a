package cn.eltelio.app;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import kf156.application.MyActivity;
import kf156.application.MyApplication;

import unnamed.CacheEntry;

/**
 * 完善收货信息: the shipping address form, filled with the saved address. Saving sends it to the
 * server (AddrUpdate for a saved one, else AddrAdd) and the screen closes with the reply;
 * cancelling closes it at once.
 */
public class AddressActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheEntry address = MyApplication.tools.addresses != null && MyApplication.tools.addresses.length > 0
                && MyApplication.tools.addresses[0] != null ? MyApplication.tools.addresses[0] : new CacheEntry();
        LinearLayout form = (LinearLayout) getLayoutInflater().inflate(R.layout.add_set, null, false);
        if (address.id > 0) {
            ((EditText) form.findViewById(R.id.add_name)).setText(address.channelName);
            ((EditText) form.findViewById(R.id.add_tel)).setText(address.contentType);
            ((EditText) form.findViewById(R.id.add_city)).setText(address.categoryCode);
            ((EditText) form.findViewById(R.id.add_add)).setText(address.categoryAlias);
            ((EditText) form.findViewById(R.id.add_pc)).setText(String.valueOf(address.playCount));
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(form, 0, 0, 0, 0);
        dialog.setCancelable(false);
        AddressSaveListener listener = new AddressSaveListener(this, form, address, dialog);
        form.findViewById(R.id.submit).setOnClickListener(listener);
        form.findViewById(R.id.cancel).setOnClickListener(listener);
        dialog.setOnDismissListener(new AddressDismissListener(this));
        dialog.show();
    }

    /**
     * The server took the address: it becomes the saved one and the screen closes.
     */
    final void onAddressSaved(CacheEntry address, String name, String phone, String region, String detail, long zipCode) {
        address.channelName = name;
        address.contentType = phone;
        address.categoryCode = region;
        address.categoryAlias = detail;
        address.playCount = zipCode;
        if (MyApplication.tools.addresses == null || MyApplication.tools.addresses.length == 0) {
            MyApplication.tools.addresses = new CacheEntry[1];
        }
        MyApplication.tools.addresses[0] = address;
        dismissProgress();
        finish();
    }
}
