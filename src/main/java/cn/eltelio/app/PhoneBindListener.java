/*
 * Checks that a phone number typed twice, into exchange_phone and exchange_phone_confim, is
 * non-empty in both fields and identical, then passes it to ProductInfoActivity.requestPurchase.
 * Failures are shown with EditText.setError on the field at fault, and the first failing check
 * ends the click.
 */
package cn.eltelio.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

final class PhoneBindListener
    implements View.OnClickListener
{
    PhoneBindListener(ProductInfoActivity productinfoactivity, LinearLayout linearlayout)
    {
        
        activity = productinfoactivity;
        layout = linearlayout;
    }

    @Override
    public final void onClick(View view)
    {
        EditText text = (EditText)layout.findViewById(R.id.exchange_phone);
        String s = text.getText().toString();
        if(TextUtils.isEmpty(s))
        {
            text.setError("\u624B\u673A\u53F7\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        }
        EditText text1 = (EditText)layout.findViewById(R.id.exchange_phone_confim);
        String s1 = text1.getText().toString();
        if(TextUtils.isEmpty(s1))
        {
            text1.setError("\u786E\u8BA4\u624B\u673A\u53F7\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        }
        // The match is exact string equality with no trimming or digit check, so "13800000000"
        // against "1380000000" puts the mismatch error on the confirm field.
        if(!s.equals(s1))
        {
            text1.setError("\u4E24\u6B21\u8F93\u5165\u7684\u624B\u673A\u53F7\u4E0D\u76F8\u540C\uFF0C\u8BF7\u68C0\u67E5");
            return;
        } else
        {
            ProductInfoActivity.requestPurchase(activity, s);
            return;
        }
    }

    final ProductInfoActivity activity;
    private final LinearLayout layout;
}
