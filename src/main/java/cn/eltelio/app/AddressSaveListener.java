/*
 * Handles the cancel and save buttons of an address-editing dialog. Save reads five fields from
 * the dialog's layout, stops at the first empty one with a toast, parses the postal code as a
 * long, and then posts either an update of the existing record or an add of a new one through
 * ApiClient. The callback for that request is given the same values. The owner activity shows a
 * blocking loading indicator before the request is posted, and the dialog is dismissed as soon as
 * it is posted, without waiting for the reply.
 */
package cn.eltelio.app;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xd.sdk.utils.UIUtils;

import unnamed.CacheEntry;
import unnamed.ApiClient;

final class AddressSaveListener implements View.OnClickListener {
	final AddressActivity owner;
	private final LinearLayout layout;
	private final CacheEntry addressInfo;
	private final AlertDialog dialog;
	AddressSaveListener(AddressActivity owner, LinearLayout layout, CacheEntry addressInfo, AlertDialog dialog) {
		super(); 
		this.owner = owner;
		this.layout = layout;
		this.addressInfo = addressInfo;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
	      int viewId = view.getId();
	      switch (viewId) {
	      // Clicks from any other view are ignored.
	      default:
	        return;
	      case R.id.cancel: // cancel
	    	  if (owner.isFinishing()) {
	              return;
	    	  }
	    	  this.dialog.dismiss();
	    	  break;
	      case R.id.submit: //save
	       EditText name = (EditText)layout.findViewById(R.id.add_name);
	       String nameInput = name.getText().toString();
	       // Fields are checked in the order name, phone, province/city, address, postal code;
	       // only the first empty field's prompt is shown, and nothing is sent.
	       if (TextUtils.isEmpty(nameInput)) {
	          UIUtils.showToast("请输入收货人姓名");
	          return;
	       }
	       EditText phone = (EditText)this.layout.findViewById(R.id.add_tel);
	       String phoneInput = phone.getText().toString();
	       if (TextUtils.isEmpty(phoneInput)) {
	         UIUtils.showToast("请输入收货人电话");
	          return;
	       }
	       EditText regions = (EditText)this.layout.findViewById(R.id.add_city);
	       String regionsInput = regions.getText().toString();
	       if (TextUtils.isEmpty(regionsInput)) {
	        UIUtils.showToast("请输入省市");
	          return;
	       }
	       EditText addr = (EditText)this.layout.findViewById(R.id.add_add);
	       String addrInput = addr.getText().toString();
	       if (TextUtils.isEmpty(addrInput)) {
	         UIUtils.showToast("请输入收货人地址");
	          return;
	       }
	       EditText zip = (EditText)this.layout.findViewById(R.id.add_pc);
	       String zipInput = zip.getText().toString();
	       if (TextUtils.isEmpty(zipInput)) {
	        UIUtils.showToast("请输入邮编");
	          return;
	       }
	       long zipCode;
	       try {
	         // Any parse failure, such as letters or a value beyond the long range, shows a format
	         // prompt and aborts; a leading zero is lost, so "012345" is sent as 12345.
	         zipCode = Long.parseLong(zipInput);
	       } catch (Exception e) {
	        UIUtils.showToast("请输入正确的邮编");
	        return;
	       }
	       // An id above zero marks an existing address to update; zero or a negative id means a
	       // new address is added.
	       if (addressInfo.id > 0L) {
		        long fk = this.addressInfo.id;
		        AddressUpdateCallback cb = new AddressUpdateCallback(this, this.owner, addressInfo, nameInput, phoneInput, regionsInput, addrInput, zipCode);
		        this.owner.showUncancelableLoading();
		        ApiClient.postAddrUpdate(fk, nameInput, phoneInput, regionsInput, addrInput, zipCode, cb);
		        if (owner.isFinishing()) {
	              return;
	    	    }
	    	    this.dialog.dismiss();
	       } else {
	        AddressAddCallback addCallback = new AddressAddCallback(this, this.owner, this.addressInfo, nameInput, phoneInput, regionsInput, addrInput, zipCode);
	        this.owner.showUncancelableLoading();
	        ApiClient.postAddrAdd(nameInput, phoneInput, regionsInput, addrInput, zipCode, addCallback);
	        if (owner.isFinishing()) {
              return;
    	    }
    	    this.dialog.dismiss();
	       }
	       break;
	      }
	    }
}
