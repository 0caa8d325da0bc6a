/*
 * Checks out a shopping list passed as JSON in the "shoppingList" extra, shows totals, and starts
 * payment through PayCenter. onCreate parses the list into BuyOrder items, wires the views and
 * asks the server whether the items have expired, with ProductBuyCheckCallback handling the reply.
 * startPay sends an OrderResult to PayCenter, and the outcome returns through onPayResult, which
 * reports it to the server. ProductBuyLoadCallback then handles the server's answer. The static
 * dialog helpers show the final message, and after success the paid items are removed from the
 * local cart database.
 */
package cn.eltelio.shop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.xd.sdk.utils.L;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;

import kf156.application.MyActivity;
import kf156.application.MyApplication;
import widget.view.MessageDialog;

import unnamed.AliPayResult;
import unnamed.BuyOrder;
import unnamed.JsonConverter;
import unnamed.PayCallback;
import unnamed.PayCenter;
import unnamed.OrderResult;
import unnamed.PayOrder;
import unnamed.PayResult;
import unnamed.PayType;
import unnamed.ApiClient;

public class ProductBuyListActivity extends MyActivity implements PayCallback {

    ProductBuyListAdapter adapter;
    TextView countView;
    /**
     * Parsed once in onCreate and read by refreshTotals; it is non-null and non-empty whenever the
     * activity stays open.
     */
    BuyOrder[] items;
    private PayCenter payManager;
    private TextView priceView;
    RadioGroup payTypeGroup;
    /**
     * Read by showPayCompleteDialog to know which cart entries to delete; it stays null until set
     * from outside this class.
     */
    ArrayList<BuyOrder> selectedItems;
    CheckBox selectAllCheckBox;
    private TextView totalView;
    TextView tipView;

    Handler handler = new ProductBuyListHandler(this);
    private View.OnClickListener submitListener = new BuyClickListener(this);
    /**
     * The three dialog listeners back the second button of the "支付完成" dialog, and
     * showPayCompleteDialog picks one based on the user's phone and address state.
     */
    DialogInterface.OnClickListener viewRecordsListener = new UserBuyListDialogListener(this);
    DialogInterface.OnClickListener registerListener = new MainTabDialogListener(this);
    DialogInterface.OnClickListener completeAddressListener = new AddressDialogListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_buy_list);
        payManager = PayCenter.create(this);
        String str = getIntent().getStringExtra("shoppingList");
        // An absent or empty extra and a JSON list that parses to null or no items are treated the
        // same way: finish and tell the user the list is empty.
        if (TextUtils.isEmpty(str)) {
            finish();
            UIUtils.showToast("商品列表为空，请先添加商品");
        } else {
            JsonConverter json = new JsonConverter();
            items = json.fromJson(str, BuyOrder[].class);
            if (items == null || items.length == 0) {
                finish();
                UIUtils.showToast("商品列表为空，请先添加商品");
            } else {
                View closeButton = findViewById(R.id.product_btn_close);
                closeButton.setOnClickListener(new ProductBuyCloseListener(this));
                priceView = (TextView) findViewById(R.id.product_price);
                ListView listView = (ListView) findViewById(R.id.pull_refresh_list_view);
                adapter = new ProductBuyListAdapter(this);
                listView.setAdapter(adapter);
                View selectAllLayout = findViewById(R.id.product_select_all_layout);
                selectAllLayout.setOnClickListener(new SelectAllToggleListener(this));
                selectAllCheckBox = (CheckBox) findViewById(R.id.select_checkbox);
                tipView = (TextView) findViewById(R.id.select_all_tip);
                payTypeGroup = (RadioGroup) findViewById(R.id.group_pay_type);
                countView = (TextView) findViewById(R.id.payment_order_count);
                totalView = (TextView) findViewById(R.id.payment_order_total);
                Button submitButton = (Button) findViewById(R.id.login_btnSubmit);
                submitButton.setOnClickListener(submitListener);
                // Totals are shown before the expiry check returns, and the loading overlay cannot
                // be cancelled, so the user waits for ProductBuyCheckCallback.
                refreshTotals();
                showUncancelableLoading();
                ApiClient.postDbShopIsExpired(items,
                        new ProductBuyCheckCallback(this, this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pay manager is released when the activity goes away and the field is cleared, so
        // startPay must not be called after destroy.
        payManager.release();
        payManager = null;
    }

    /**
     * Only items whose selected flag is false are counted: each adds its quantity to the amount
     * and one to the order count. For example, unselected items with quantities 3 and 5 plus one
     * selected item give amount 8 and count 2. The amount is written to both the total and the
     * price views.
     */
    final void refreshTotals() {
        int totalOrders = 0;
        int totalAmount = 0;

        for (BuyOrder buyItem : items) {
            if (!buyItem.selected) {
                totalAmount += buyItem.quantity;
                totalOrders++;
            }
        }
        totalView.setText(String.valueOf(totalAmount));
        priceView.setText(String.valueOf(totalAmount));
        countView.setText(String.valueOf(totalOrders));
    }

    /**
     * The dialog is skipped while the activity is finishing, so that no dialog is attached to a
     * closing window.
     */
    static void showPayFailedDialog(ProductBuyListActivity activity, String message) {
        ProductBuyExitListener listener = new ProductBuyExitListener(activity);
        if (!activity.isFinishing()) {
            MessageDialog.showDialog3Buttons("支付失败", activity, message, "确定", null, listener);
        }
    }

    static void showPayCompleteDialog(ProductBuyListActivity activity, String message) {
        if (!activity.isFinishing()) {
            // The second button depends on account state: no phone offers registration, a first
            // address present offers the purchase records, and otherwise it asks for shipping
            // details.
            if (TextUtils.isEmpty(MyApplication.tools.phone)) {
                MessageDialog.showDialog3Buttons("支付完成", activity, message, "返回夺宝首页",
                        "马上注册绑定", activity.registerListener);
            } else if (MyApplication.tools.addresses != null && MyApplication.tools.addresses.length != 0
                    && MyApplication.tools.addresses[0] != null) {
                MessageDialog.showDialog3Buttons("支付完成", activity, message, "返回夺宝首页",
                        "查看抢购记录", activity.viewRecordsListener);
            } else {
                MessageDialog.showDialog3Buttons("支付完成", activity, message, "返回夺宝首页",
                        "完善收货信息", activity.completeAddressListener);
            }
        }
        // Paid items are taken out of the shopping cart
        if (activity.selectedItems != null) {
            for (BuyOrder buyOrder : activity.selectedItems) {
                ShoppingDbHelper.getInstance().deleteByPid(buyOrder.productId);
            }
        }
    }

    /**
     * Maps the checked radio button to a code: ylzf gives 2, wxzf gives 1, and anything else gives
     * 0, including no selection (-1).
     */
    static int getSelectedPayType(ProductBuyListActivity activity) {
        int payType;
        switch (activity.payTypeGroup.getCheckedRadioButtonId()) {
            case R.id.ylzf:
                payType = 2;
                break;
            case R.id.wxzf:
                payType = 1;
                break;
            default:
                payType = 0;
                break;
        }
        return payType;
    }

    /**
     * Called by PayCenter once payment ends. The raw result and the order's notify URL are posted
     * back to the server whatever the outcome, and ProductBuyLoadCallback receives the success
     * flag to decide what to show next.
     */
    @Override
    public final void onPayResult(PayType payType, boolean success, PayResult result,
            PayOrder payOrder) {
        if (payType == PayType.AliPay) {
            AliPayResult alipayResult = (AliPayResult) result;
            L.e("onPayBack", alipayResult.toString());
        }
        L.e("onPayBack", result.toString());

        ApiClient.postDbShopByClient(success, result.toString(),
                payOrder.getNotifyUrl(), new ProductBuyLoadCallback(this, this, success));
        dismissProgress();
    }

    /**
     * Builds a PayOrder from the server bill and always pays with AliPay in this method;
     * getSelectedPayType is not consulted here.
     */
    public final void startPay(OrderResult bill) {
        PayCenter paymentManager = payManager;
        PayType payType = PayType.AliPay;
        PayOrder order = new PayOrder();
        order.setOrderNo(bill.orderNo);
        order.setSubject(bill.subject);
        order.setAmount(bill.amount);
        order.setNotifyUrl(bill.notifyUrl);

        paymentManager.pay(payType, this, order);
    }
}
