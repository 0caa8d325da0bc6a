/*
 * Checks that a QQ number typed twice, into exchange_qq and exchange_qq_confim, is non-empty in
 * both fields and identical, then passes it to ProductInfoActivity.requestPurchase. Each failure
 * is shown through EditText.setError on the field at fault, and the first one ends the click.
 */
package cn.eltelio.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

final class QqBindListener
    implements View.OnClickListener
{
    QqBindListener(ProductInfoActivity productinfoactivity, LinearLayout linearlayout)
    {
        
        activity = productinfoactivity;
        layout = linearlayout;
    }

    @Override
    public final void onClick(View view)
    {
        EditText text = (EditText)layout.findViewById(R.id.exchange_qq);
        String s = text.getText().toString();
        if(TextUtils.isEmpty(s))
        {
            text.setError("Q\u53F7\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        }
        EditText text1 = (EditText)layout.findViewById(R.id.exchange_qq_confim);
        String s1 = text1.getText().toString();
        if(TextUtils.isEmpty(s1))
        {
            text1.setError("\u786E\u8BA4Q\u53F7\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        }
        // The comparison is exact, with no trimming or numeric check, so "12345" and "12345 "
        // differ and the error lands on the confirm field.
        if(!s.equals(s1))
        {
            text1.setError("\u4E24\u6B21\u8F93\u5165\u7684Q\u53F7\u4E0D\u76F8\u540C\uFF0C\u8BF7\u68C0\u67E5");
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
