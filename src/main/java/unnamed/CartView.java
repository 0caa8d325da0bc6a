/*
 * Shows the shopping cart. loadCart reads every saved BuyOrder from ShoppingDbHelper, drops
 * out-of-stock ones and inflates one row per order into itemContainer in list order. Row listeners
 * write edits back to the BuyOrder and the database and then call updateTotal. items and the
 * children of itemContainer must stay index-aligned, because CartHandler and CheckAllListener
 * address rows by list position.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.shop.ShoppingDbHelper;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.utils.L;

import java.util.ArrayList;
import java.util.Iterator;

public final class CartView extends LinearLayout {
    /**
     * Cast from the constructor's Context, so this view must be created with a MainActivity.
     */
    MainActivity activity;
    /**
     * Replaced as a whole by loadCart.
     */
    ArrayList<BuyOrder> items = new ArrayList<>();
    LinearLayout itemContainer;
    /**
     * Created during construction with no Looper argument, so it posts to the Looper of the thread
     * that builds this view.
     */
    Handler handler = new CartHandler(this);
    private CheckBox selectAllBox;
    private TextView totalPriceView;
    /**
     * One instance of each listener serves every row; each finds its order or quantity field
     * through view tags.
     */
    private CompoundButton.OnCheckedChangeListener checkAllListener = new CheckAllListener(this);
    private OnClickListener clickListener = new QuantityClickListener(this);
    private CompoundButton.OnCheckedChangeListener itemCheckListener = new ItemCheckListener(this);
    private View.OnFocusChangeListener focusListener = new QuantityFocusListener(this);

    public CartView(Context context) {
        super(context);
        this.activity = (MainActivity) context;
        LayoutInflater.from(context).inflate(R.layout.activity_gwc, this);
        ((TextView) findViewById(R.id.button)).setVisibility(View.INVISIBLE);
        this.itemContainer = ((LinearLayout) findViewById(R.id.ll_gwc_item));
        this.selectAllBox = ((CheckBox) findViewById(R.id.cb_gwc_allcheck));
        this.selectAllBox.setOnCheckedChangeListener(this.checkAllListener);
        this.totalPriceView = ((TextView) findViewById(R.id.tv_gwc_count_price));
        ((Button) findViewById(R.id.btn_exchange)).setOnClickListener(new CheckoutClickListener(this));
        ((Button) findViewById(R.id.tab_button)).setOnClickListener(new MainTabClickListener(this));
    }

    final void showEmpty(boolean show) {
        if (show) {
            findViewById(R.id.ll_nothing).setVisibility(View.VISIBLE);
            findViewById(R.id.scrollview).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.ll_nothing).setVisibility(View.GONE);
        findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
    }

    /**
     * Sums quantity over checked orders and clears allChecked on any unchecked one. For example,
     * checked quantities 2 and 3 plus one unchecked order give the text ￥5 and turn select-all
     * off. An empty list gives ￥0 with select-all on.
     */
    final void updateTotal() {
        boolean allChecked = true;
        int total = 0;
        Iterator<BuyOrder> it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BuyOrder buyOrder = it.next();
            if (buyOrder.checked) {
                total += buyOrder.quantity;
            } else {
                allChecked = false;
            }
        }
        this.totalPriceView.setText("￥" + total);
        // update the select-all box without firing its listener
        this.selectAllBox.setOnCheckedChangeListener(null);
        this.selectAllBox.setChecked(allChecked);
        // Restoring the listener only after setChecked keeps CheckAllListener from rewriting every
        // row for this programmatic change.
        this.selectAllBox.setOnCheckedChangeListener(this.checkAllListener);
        this.activity.setExchangeBadge(ShoppingDbHelper.getInstance().count());
    }

    public final synchronized void loadCart() {
        this.items = ShoppingDbHelper.getInstance().loadAll();
        int i = 0;
        // drop entries that are no longer in stock
        while (i < this.items.size()) {
            BuyOrder o = this.items.get(i);
            L.w(o.toString());
            // i advances only when nothing is removed, because a removal shifts the next order
            // into slot i; remaining values 0, 0, 3 remove the first two at i = 0 and keep the
            // third.
            if (o.remaining <= 0) {
                this.items.remove(i);
                ShoppingDbHelper.getInstance().deleteByPid(o.productId);
            } else {
                i++;
            }
        }
        this.activity.setExchangeBadge(ShoppingDbHelper.getInstance().count());
        this.itemContainer.removeAllViews();
        Iterator<BuyOrder> it = this.items.iterator();
        while (it.hasNext()) {
            BuyOrder buyOrder = it.next();
            LinearLayout parent = this.itemContainer;
            View inflate = LayoutInflater.from(this.activity).inflate(R.layout.activity_gwc_item, null);
            TextView nameView = (TextView) inflate.findViewById(R.id.title);
            ImageView removeBtn = (ImageView) inflate.findViewById(R.id.iv_gwcitem_delete);
            removeBtn.setOnClickListener(this.clickListener);
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.cb_gwcitem_check);
            checkBox.setOnCheckedChangeListener(this.itemCheckListener);
            ImageView iconView = (ImageView) inflate.findViewById(R.id.prod_icon);
            TextView priceView = (TextView) inflate.findViewById(R.id.prod_price);
            TextView stockView = (TextView) inflate.findViewById(R.id.leave_cash);
            ImageView minusBtn = (ImageView) inflate.findViewById(R.id.gwcitem_reduce);
            minusBtn.setOnClickListener(this.clickListener);
            EditText qtyInput = (EditText) inflate.findViewById(R.id.gwcitem_count);
            // Each row gets its own watcher bound to its own quantity field, since the watcher
            // reads the BuyOrder from that field's tag.
            QuantityTextWatcher watcher = new QuantityTextWatcher(this);
            qtyInput.addTextChangedListener(watcher);
            watcher.bindInput(qtyInput);
            qtyInput.setOnFocusChangeListener(this.focusListener);
            ImageView plusBtn = (ImageView) inflate.findViewById(R.id.gwcitem_increase);
            plusBtn.setOnClickListener(this.clickListener);
            nameView.setText(buyOrder.getTitle());
            // The delete icon, the check box and the quantity field carry the BuyOrder; minus,
            // plus and max carry the quantity field.
            removeBtn.setTag(buyOrder);
            checkBox.setTag(buyOrder);
            // If the stored value differs from the layout default, this fires ItemCheckListener,
            // which saves the order and calls updateTotal.
            checkBox.setChecked(buyOrder.checked);
            if (!TextUtils.isEmpty(buyOrder.imageUrl)) {
                ImageLoader.with(this.activity).load(buyOrder.imageUrl).resize(RequestParams2.dp80, RequestParams2.dp80).into(iconView);
            }
            priceView.setText(String.valueOf(buyOrder.totalCount));
            stockView.setText(String.valueOf(buyOrder.remaining));
            qtyInput.setTag(buyOrder);
            // The tag is set first because this setText already fires QuantityTextWatcher, which
            // reads the order from the tag.
            qtyInput.setText(String.valueOf(buyOrder.quantity));
            minusBtn.setTag(qtyInput);
            plusBtn.setTag(qtyInput);
            Button maxBtn = (Button) inflate.findViewById(R.id.gwcitem_max_exchange);
            maxBtn.setOnClickListener(this.clickListener);
            maxBtn.setTag(qtyInput);
            parent.addView(inflate);
        }
        showEmpty(this.items.size() == 0);
        updateTotal();
    }
}
