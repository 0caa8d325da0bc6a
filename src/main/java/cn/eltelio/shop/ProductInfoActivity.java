/*
 * Renders the HTML passed in the "info" extra into one TextView, with images in the markup loaded
 * through ProductInfoImageGetter and the close button handled by its own listener class.
 */
package cn.eltelio.shop;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import kf156.application.MyActivity;

public class ProductInfoActivity extends MyActivity {

    TextView infoView;

    private String infoHtml;

    private Html.ImageGetter imageGetter = new ProductInfoImageGetter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dbm_product_info);
        infoHtml = getIntent().getStringExtra("info");
        TextView closeButton = (TextView) findViewById(R.id.product_btn_close);
        closeButton.setOnClickListener(new ProductInfoCloseListener(this));
        infoView = (TextView) findViewById(R.id.product_info);
        // Html.fromHtml asks imageGetter for each img source while parsing. The null tag handler
        // leaves unknown tags without special handling.
        infoView.setText(Html.fromHtml(infoHtml, imageGetter, null));
    }
}
