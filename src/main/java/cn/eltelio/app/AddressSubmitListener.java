/*
 * Validates a shipping-address form inside a LinearLayout when its button is clicked, then passes
 * the result to ProductInfoActivity.requestPurchase as one comma-joined string. The fields are
 * read and checked in a fixed order: name, phone, address, postcode. The first one that is empty
 * or invalid shows a toast and ends the click, so no request is made.
 */
package cn.eltelio.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xd.sdk.utils.UIUtils;

final class AddressSubmitListener
    implements View.OnClickListener
{
    /**
     * layout must contain the add_name, add_tel, add_add and add_pc EditTexts, because onClick
     * looks each one up and casts it with no null check.
     */
    AddressSubmitListener(ProductInfoActivity productinfoactivity, LinearLayout linearlayout)
    {
        
        activity = productinfoactivity;
        layout = linearlayout;
    }

    @Override
    public final void onClick(View view)
    {
        String name = ((EditText)layout.findViewById(R.id.add_name)).getText().toString();
        if(TextUtils.isEmpty(name))
        {
            UIUtils.showToast("\u8BF7\u8F93\u5165\u6536\u8D27\u4EBA\u59D3\u540D");
            return;
        }
        String phone = ((EditText)layout.findViewById(R.id.add_tel)).getText().toString();
        if(TextUtils.isEmpty(phone))
        {
            UIUtils.showToast("\u8BF7\u8F93\u5165\u6536\u8D27\u4EBA\u7535\u8BDD");
            return;
        }
        String address = ((EditText)layout.findViewById(R.id.add_add)).getText().toString();
        if(TextUtils.isEmpty(address))
        {
            UIUtils.showToast("\u8BF7\u8F93\u5165\u6536\u8D27\u4EBA\u5730\u5740");
            return;
        }
        // commas separate the fields of the submitted value
        if(address.contains(","))
            address = address.replaceAll(",", " ");
        String postcode = ((EditText)layout.findViewById(R.id.add_pc)).getText().toString();
        if(TextUtils.isEmpty(postcode))
        {
            UIUtils.showToast("\u8BF7\u8F93\u5165\u90AE\u7F16");
            return;
        }
        try
        {
            // The parsed value is discarded. The parse only proves that the postcode is a number
            // that fits in a long, with an optional leading sign, so "100000" passes while "10
            // 000" or "abc" shows the toast.
            Long.parseLong(postcode);
        }
        catch(Exception exception)
        {
            UIUtils.showToast("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u90AE\u7F16");
            return;
        }
        // Example: name "Li", phone "138", address "A,B" and postcode "100" produce "Li,138,A
        // B,100".
        ProductInfoActivity.requestPurchase(activity, (new StringBuilder(String.valueOf(name))).append(",").append(phone).append(",").append(address).append(",").append(postcode).toString());
    }

    final ProductInfoActivity activity;
    private final LinearLayout layout;
}
