/*
 * Shows the detail screen for either one exchangeable product (mode 0) or one placed order (mode
 * 1), picked by the "mode" extra read in onCreate. In mode 0 the product comes serialized in the
 * intent and initProductViews runs at once. In mode 1 only an order id comes in, and a
 * non-cancelable loading view is shown while an order-detail request is posted with an
 * OrderDetailCallback. initProductViews needs exchangeItem to be set first; it fills the image
 * slider, name, price and stock, then either the buy controls or the order's pickup details. The
 * buy button goes through onClick to a per-type input dialog or straight to the password dialog
 * built by showPurchaseDialog.
 */
package cn.eltelio.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xd.sdk.utils.ScreenScal;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;

import kf156.application.MyActivity;
import kf156.application.MyApplication;
import widget.view.MessageDialog;
import kf156.widget.autoslide.AutoSlideView;

import cn.eltelio.zqb.tools.UserProfile;

import unnamed.CacheEntry;
import unnamed.DetailSection;
import unnamed.EarnHelper;
import unnamed.ImageLoader;
import unnamed.LockTaskItem;
import unnamed.OrderProduct;
import unnamed.Product;
import unnamed.ApiClient;

/**
 * 查看详细信息的Activity(兑换的商品，订单详情等)
 */
@SuppressLint("InflateParams")
public class ProductInfoActivity extends MyActivity implements View.OnClickListener {
    /**
     * Product shown on this screen, set from the intent in mode 0. In mode 1 initProductViews
     * casts it to OrderProduct, so at that point it must hold an OrderProduct.
     */
    Product exchangeItem;// 兑换商品条目
    private AutoSlideView slideView;
    /**
     * 0 means a product to buy and 1 means an order's details. It is read from the "mode" extra
     * with default 0; any other value sets the layout and loads nothing.
     */
    private int mode;

    /**
     * @category 画面管理
     */
    @SuppressWarnings("deprecation")
    final void initProductViews() {

        // 返回按钮
        findViewById(R.id.btn_title_back)
                .setOnClickListener(new ProductBackListener(this));

        // Image slider at the top of the screen; it is hidden when the product has no image list.
        slideView = (AutoSlideView) findViewById(R.id.pd_imglist);
        // Images come as one comma-separated string, so "a.jpg,b.jpg" gives a list of two URLs in
        // that order. A null or empty string hides the slider instead.
        if (!TextUtils.isEmpty(exchangeItem.productImages)) {

            ArrayList<String> urlist = new ArrayList<String>();
            String[] adUrls = exchangeItem.productImages.split(",");
            for (String item : adUrls) {
                urlist.add(item);
            }

            // 设置数据,使其自动播放和显示
            slideView.setImageUrls(urlist);
            slideView.setImageSize(750, 400);
            slideView.setDefaultImage(R.drawable.ic_load_min);
        } else
            slideView.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.pd_name)).setText(String
                .valueOf(exchangeItem.productName));
        ((TextView) findViewById(R.id.txt_zuannum)).setText(UserProfile
                .formatCount(exchangeItem.salePrice) + "金币");
        ((TextView) findViewById(R.id.txt_kucun)).setText("库存 "
                + exchangeItem.remainCount + "      已兑换 " + exchangeItem.saleCount);

        // Buy mode: the buy layout is shown only when the user's asset score covers the sale
        // price. For example, a score of 500 against a price of 800 shows the notice layout with
        // the work and earn-money buttons instead. Every button here sends its click to onClick.
        if (mode == 0) {

            // The comparison is >=, so a score equal to the price still allows buying.
            if (MyApplication.tools.getAssetScore() >= exchangeItem.salePrice) {
                findViewById(R.id.buy_layout).setVisibility(View.VISIBLE);

                Button buyButton = (Button) findViewById(R.id.btn_buy);
                buyButton.setOnClickListener(this);
            } else {
                findViewById(R.id.buy_notice_layout).setVisibility(View.VISIBLE);

                Button workButton = (Button) findViewById(R.id.btn_work);
                workButton.setOnClickListener(this);

                Button getMoneyButton = (Button) findViewById(R.id.btn_getmoney);
                getMoneyButton.setOnClickListener(this);
            }

            // 说明信息的显示
            addDescriptionItems(exchangeItem.getDetailSections());

        }
        // 进入订单信息页
        else if (mode == 1) {
            // Order mode reuses the buy layout. btn_buy is relabelled as a share button and gets
            // ProductShareListener, which replaces onClick, so onClick's purchase case is never
            // reached here.
            findViewById(R.id.buy_layout).setVisibility(View.VISIBLE);

            Button shareButton = (Button) findViewById(R.id.btn_buy);
            shareButton.setText("分享");
            shareButton.setOnClickListener(new ProductShareListener(this));

            // The favorite checkbox is only shown for orders; ProductFavoriteListener handles its
            // changes.
            CheckBox faverBox = (CheckBox) findViewById(R.id.faver_check);
            faverBox.setVisibility(View.VISIBLE);
            faverBox.setOnCheckedChangeListener(new ProductFavoriteListener(this));

            // The cast holds only if the order-detail flow put an OrderProduct into exchangeItem
            // before calling initProductViews.
            final OrderProduct info = (OrderProduct) exchangeItem;

            // 说明信息的显示
            addDescriptionItems(info.getDetailSections());

            // 说明信息不显示
            itemContainer.setVisibility(View.GONE);

            // 查询
            findViewById(R.id.query_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_date)).setText(info.created);

            // The status line is the order's status text, followed by a space and the remark when
            // a remark is present.
            TextView statusView = (TextView) findViewById(R.id.txt_status);
            if (TextUtils.isEmpty(info.remark)) {
                statusView.setText(info.getStatusText());
            } else {
                statusView.setText(info.getStatusText() + " " + info.remark);

            }

            // 领取信息
            findViewById(R.id.layout_pick).setVisibility(View.VISIBLE);
            // 加载领取信息
            if (info.openType == 0) {
                // An openType of 0 shows the shipping layout with recipient rows. Any other value
                // shows the card layout, with card number, password and link instead.
                findViewById(R.id.layout_pick_normal).setVisibility(
                        View.VISIBLE);

                // 显示物流信息
                if (!TextUtils.isEmpty(info.waybillNo)) {
                    // The waybill row appears only for an order that has a waybill number. The
                    // courier icon is loaded through ImageLoader, or its view is hidden when no
                    // icon URL is given.
                    findViewById(R.id.layout_pick_waybill).setVisibility(
                            View.VISIBLE);
                    ImageView expressImageView = (ImageView) findViewById(R.id.img_express);
                    if (!TextUtils.isEmpty(info.expressIcon)) {
                        ImageLoader.with(this).load(info.expressIcon)
                                .into(expressImageView);
                    } else {
                        expressImageView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(info.expressName))
                        ((TextView) findViewById(R.id.txt_express))
                                .setText(info.expressName);
                    if (!TextUtils.isEmpty(info.waybillNo))
                        ((TextView) findViewById(R.id.txt_waybill))
                                .setText("快递单号：" + info.waybillNo);

                }

                // The name, phone and address rows are filled first from the order's own fields.
                // The type switch below can then overwrite them from extraAttr.
                TextView nameText = (TextView) findViewById(R.id.txt_user);
                if (!TextUtils.isEmpty(info.senderName)) {
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText("收货人：" + info.senderName);
                } else {
                    nameText.setVisibility(View.GONE);
                }

                TextView telText = (TextView) findViewById(R.id.txt_tel);
                if (!TextUtils.isEmpty(info.telephone)) {
                    telText.setVisibility(View.VISIBLE);
                    telText.setText("手机号：" + info.telephone);
                } else {
                    telText.setVisibility(View.GONE);
                }

                TextView addressTextView = (TextView) findViewById(R.id.txt_address);
                if (!TextUtils.isEmpty(info.address)) {
                    addressTextView.setVisibility(View.VISIBLE);
                    addressTextView.setText(info.address);
                } else {
                    addressTextView.setVisibility(View.GONE);
                }

                // 数据的铺陈
                String[] contents;
                // type decides how extraAttr is read. Types 2 to 5 hold one value, shown in the
                // phone row with its own label. Types 1 and 6 hold comma-separated parts. Any
                // other type keeps the rows as set above.
                switch (info.type) {
                    // 材料属性1：四段，依次为收货人、手机号、地址
                    case 1:
                        // Type 1 uses parts 0, 1 and 2 as name, phone and address, but only when
                        // split gives at least four parts. For example, "A,B,C,D" shows A, B and
                        // C, while "A,B,C" keeps the order's own fields. An empty part hides its
                        // row.
                        if (!TextUtils.isEmpty(info.extraAttr)) {
                            contents = info.extraAttr.split(",");
                            if (contents != null && contents.length >= 4) {
                                if (!TextUtils.isEmpty(contents[0])) {
                                    nameText.setVisibility(View.VISIBLE);
                                    nameText.setText("收货人：" + contents[0]);
                                } else {
                                    nameText.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(contents[1])) {
                                    telText.setVisibility(View.VISIBLE);
                                    telText.setText("手机号：" + contents[1]);
                                } else {
                                    telText.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(contents[2])) {
                                    addressTextView.setVisibility(View.VISIBLE);
                                    addressTextView.setText(contents[2]);
                                } else {
                                    addressTextView.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    // 材料属性2：一个参数<Q币账号>
                    case 2:
                        // An empty extraAttr hides the phone row, even if the order's own
                        // telephone filled it above.
                        if (!TextUtils.isEmpty(info.extraAttr)) {
                            telText.setVisibility(View.VISIBLE);
                            telText.setText("QQ：" + info.extraAttr);
                        } else {
                            telText.setVisibility(View.GONE);
                        }
                        break;
                    // 材料属性3：一个参数<手机号>
                    case 3:
                        if (!TextUtils.isEmpty(info.extraAttr)) {
                            telText.setVisibility(View.VISIBLE);
                            telText.setText("手机号：" + info.extraAttr);
                        } else {
                            telText.setVisibility(View.GONE);
                        }
                        break;

                    // 材料属性4：支付宝账户
                    case 4:
                        if (!TextUtils.isEmpty(info.extraAttr)) {
                            telText.setVisibility(View.VISIBLE);
                            telText.setText("支付宝：" + info.extraAttr);
                        } else {
                            telText.setVisibility(View.GONE);
                        }
                        break;

                    // 材料属性5:财付通账户
                    case 5:
                        if (!TextUtils.isEmpty(info.extraAttr)) {
                            telText.setVisibility(View.VISIBLE);
                            telText.setText("财付通：" + info.extraAttr);
                        } else {
                            telText.setVisibility(View.GONE);
                        }
                        break;
                    // 材料属性6：银行卡属性：开户行、卡号、户名、
                    case 6:
                        // Type 6 needs at least three parts, and they are placed out of order. In
                        // "X,Y,Z", bank X goes to the phone row, card number Y to the address row,
                        // and holder Z to the name row. With fewer parts the earlier values stay.
                        if (TextUtils.isEmpty(info.extraAttr))
                            break;
                        contents = info.extraAttr.split(",");
                        if (contents != null && contents.length >= 3) {
                            if (!TextUtils.isEmpty(contents[2])) {
                                nameText.setVisibility(View.VISIBLE);
                                nameText.setText("户名：" + contents[2]);
                            } else {
                                nameText.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(contents[0])) {
                                telText.setVisibility(View.VISIBLE);
                                telText.setText("开户行：" + contents[0]);
                            } else {
                                telText.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(contents[1])) {
                                addressTextView.setVisibility(View.VISIBLE);
                                addressTextView.setText("卡号：" + contents[1]);
                            } else {
                                addressTextView.setVisibility(View.GONE);
                            }
                        }
                        break;
                }

            } else {
                // Card-type orders: each value row and its copy button appear only when that value
                // exists, and an empty value hides the whole row.
                findViewById(R.id.layout_pick_card).setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(info.cardNum)) {
                    ((TextView) findViewById(R.id.txt_card_num))
                            .setText(info.cardNum);
                    TextView cardCopyBtn = (TextView) findViewById(R.id.btn_copy_card);
                    cardCopyBtn.setVisibility(View.VISIBLE);
                    // The copy listener gets the whole order; the listener itself picks out the
                    // card number.
                    cardCopyBtn
                            .setOnClickListener(new CopyCardNumListener(this, info));
                } else {
                    findViewById(R.id.layout_pick_card_layout1)
                            .setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.password)) {
                    ((TextView) findViewById(R.id.txt_card_passwd))
                            .setText(info.password);
                    TextView cardCopyBtn = (TextView) findViewById(R.id.btn_copy_passwd);
                    cardCopyBtn.setVisibility(View.VISIBLE);
                    cardCopyBtn
                            .setOnClickListener(new CopyCardPasswordListener(this, info));
                } else {
                    findViewById(R.id.layout_pick_card_layout2)
                            .setVisibility(View.GONE);
                }

                // The link button stays hidden unless the order carries a URL; OpenCardUrlListener
                // opens it.
                if (!TextUtils.isEmpty(info.url)) {
                    Button cardGoUrlBtn = (Button) findViewById(R.id.btn_go_url);
                    cardGoUrlBtn.setVisibility(View.VISIBLE);
                    cardGoUrlBtn
                            .setOnClickListener(new OpenCardUrlListener(this, info));

                }
            }
        }

    }

    /**
     * @category 提示先下载应用的对话框
     */
    static void showAppDownloadDialog(ProductInfoActivity activity, String url) {
        // Dialog telling the user to download the app first. The positive button gets no listener;
        // only the negative button carries AppDownloadConfirmListener with the given url.
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle("应用下载");
        dialog.setMessage((CharSequence) "本券码/礼包码只能在通过挣钱吧下载安装的应用上使用，请先下载应用~");
        dialog.setPositiveButton("暂不下载", null);
        dialog.setNegativeButton("直接下载", new AppDownloadConfirmListener(activity, url));
        dialog.show();
    }

    /**
     * @category 购买确认框（需输入密码）
     */
    private void showPurchaseDialog(String message) {
        // Password confirmation before a purchase. The message argument is not displayed; it is
        // only passed to PurchaseConfirmListener together with the password field.
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setMessage((CharSequence) "确定购买？");

        LinearLayout diaView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.dialog_content_cashpwd, null);
        EditText pwdInput = (EditText) diaView.findViewById(R.id.pwd_input);
        // The text-plus-password-variation input type masks what the user types.
        pwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwdInput.setHint("请输入挣钱吧密码");

        dialog.addView(diaView);

        // One listener serves both buttons. The positive button is labelled cancel and the
        // negative one confirm, so the listener must tell them apart by which button was pressed.
        PurchaseConfirmListener clickListener = new PurchaseConfirmListener(this, pwdInput, message);

        dialog.setPositiveButton("取消", clickListener);
        dialog.setNegativeButton("确定", clickListener);
        dialog.show();
    }

    /**
     * Used by Html.fromHtml to resolve image tags inside description content.
     */
    Html.ImageGetter imageGetter = new HtmlImageGetter(this);
    /**
     * Stays null until addDescriptionItems runs; order mode hides it after filling it.
     */
    LinearLayout itemContainer;// 说明项目容器

    /**
     * @category 添加说明项目 直接载入到itemContainer中
     */
    private void addDescriptionItems(ArrayList<DetailSection> list) {

        // Rows are appended to the container without clearing it first. An empty list adds
        // nothing.
        itemContainer = (LinearLayout) findViewById(R.id.item_container);

        for (int i = 0; i < list.size(); i++) {
            DetailSection section = list.get(i);
            LinearLayout itemView = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.list_item_product_info, null);
            ((TextView) itemView.findViewById(R.id.title)).setText(section.title);
            ((TextView) itemView.findViewById(R.id.content)).setText(Html.fromHtml(section.content, imageGetter, null));

            // Only the last row loses its divider. For example, with three sections the row at
            // index 2 has none.
            if (i == list.size() - 1)
                itemView.findViewById(R.id.item_divider).setVisibility(View.GONE);

            itemContainer.addView(itemView);

        }

    }

    /**
     * Static entry point that opens the password dialog from outside the instance.
     */
    static void requestPurchase(ProductInfoActivity activity, String message) {
        activity.showPurchaseDialog(message);
    }

    /**
     * @category 事件监听
     */
    public void onClick(View v) {

        // Handles only the three buttons that initProductViews registers on this activity in buy
        // mode.
        switch (v.getId()) {
            case R.id.btn_work:
                // Opens a fixed web page in LockScreenWebActivity. The page address travels in the
                // LockTaskItem's appPackage field, under the LockTaskItem.TAG extra.
                LockTaskItem toutiaoItem = new LockTaskItem();
                toutiaoItem.title = "赚钱攻略";
                toutiaoItem.appPackage = "http://mp.weixin.qq.com/s?__biz=MjM5OTIzMzk4Mg==&mid=205923522&idx=1&sn=2a752da5434cec1baa1d913ef7389fa3&scene=5#rd";

                Intent openWebIntent = new Intent(this,
                        LockScreenWebActivity.class);
                openWebIntent.putExtra(LockTaskItem.TAG, toutiaoItem);
                startActivity(openWebIntent);

                break;

            case R.id.btn_getmoney:
                EarnHelper.show(this);
                break;

            // Purchase starts with a stock check; zero or negative remaining stock stops it with a
            // toast.
            case R.id.btn_buy:

                // 检查库存
                if (exchangeItem.remainCount <= 0) {
                    UIUtils.showToast("库存不足，无法购买");
                    return;
                }
                // 弹出确认框

                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .create();
                // The inflated form holds one hidden section per item type. The switch below
                // reveals only the section matching exchangeItem.type.
                LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.dialog_content_inputinfo, null, false);
                contentView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                // setView with zero spacing lets the form fill the dialog without extra padding.
                dialog.setView(contentView, 0, 0, 0, 0);

                Button confirmBtn = (Button) contentView.findViewById(R.id.confirm_btn);
                Button cancelBtn = (Button) contentView.findViewById(R.id.cancel_btn);

                // 按类型显示对应的输入项
                View.OnClickListener confirmListner = null;
                // Types 1 to 6 each get an input section and their own confirm listener. Any other
                // type skips this dialog and opens the password dialog with an empty message; the
                // return means the dialog built above is never shown.
                switch (exchangeItem.type) {
                    case 1:
                        contentView.findViewById(R.id.fourcell_layout)
                                .setVisibility(View.VISIBLE);
                        // The form is prefilled only from the first cached entry, and only when
                        // the array is non-empty and that entry's id is positive. Its four fields
                        // feed the name, phone, address and postcode boxes as mapped below.
                        CacheEntry address = null;
                        if (MyApplication.tools.addresses != null && MyApplication.tools.addresses.length > 0)
                            address = MyApplication.tools.addresses[0];
                        // 读取默认地址进行填充
                        if (address != null && address.id > 0) {
                            EditText usernameEdit = (EditText) contentView
                                    .findViewById(R.id.add_name);
                            EditText telEdit = (EditText) contentView
                                    .findViewById(R.id.add_tel);
                            EditText addressEdit = (EditText) contentView
                                    .findViewById(R.id.add_add);
                            EditText zipEdit = (EditText) contentView
                                    .findViewById(R.id.add_pc);
                            usernameEdit.setText(address.channelName);
                            telEdit.setText(address.contentType);
                            addressEdit.setText(address.categoryAlias);
                            zipEdit.setText(String.valueOf(address.playCount));
                        }

                        confirmListner = new AddressSubmitListener(
                                this, contentView);
                        break;
                    // Q币账号属性
                    case 2:

                        contentView.findViewById(R.id.one_cell_qq_layout)
                                .setVisibility(View.VISIBLE);

                        // Both the entry box and the confirm box are prefilled with the stored
                        // value when one exists. Types 5 and 6 have no prefill.
                        if (!TextUtils.isEmpty(MyApplication.tools.qq)) {
                            ((EditText) contentView
                                    .findViewById(R.id.exchange_qq))
                                    .setText(MyApplication.tools.qq);
                            ((EditText) contentView
                                    .findViewById(R.id.exchange_qq_confim))
                                    .setText(MyApplication.tools.qq);
                        }

                        // 确定监听器
                        confirmListner = new QqBindListener(
                                this, contentView);
                        break;
                    // 手机账号属性
                    case 3:
                        contentView.findViewById(R.id.one_cell_tel_layout)
                                .setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(MyApplication.tools.phone)) {
                            ((EditText) contentView.findViewById(R.id.exchange_phone))
                                    .setText(MyApplication.tools.phone);

                            ((EditText) contentView
                                    .findViewById(R.id.exchange_phone_confim))
                                    .setText(MyApplication.tools.phone);
                        }

                        confirmListner = new PhoneBindListener(this,
                                contentView);
                        break;
                    // 支付宝账户属性
                    case 4:
                        contentView.findViewById(R.id.one_cell_alipay_layout)
                                .setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(MyApplication.tools.alipay)) {
                            ((EditText) contentView
                                    .findViewById(R.id.exchange_zfb))
                                    .setText(MyApplication.tools.alipay);
                            ((EditText) contentView
                                    .findViewById(R.id.exchange_zfb_confim))
                                    .setText(MyApplication.tools.alipay);
                        }

                        confirmListner = new AlipayBindListener(this,
                                contentView);
                        break;
                    // 财付通属性
                    case 5:
                        contentView.findViewById(R.id.one_cell_caifutong_layout)
                                .setVisibility(View.VISIBLE);

                        confirmListner = new TenpayInputListener(this,
                                contentView);
                        break;
                    // 银行卡属性
                    case 6:
                        contentView.findViewById(R.id.bank_card_layout)
                                .setVisibility(View.VISIBLE);
                        confirmListner = new BankCardInputListener(this,
                                contentView);
                        break;
                    default:
                        showPurchaseDialog("");
                        return;
                }

                // confirmListner is non-null here, because the default case returns before
                // reaching this line.
                confirmBtn.setOnClickListener(confirmListner);
                cancelBtn.setOnClickListener(new CloseDialogListener(this, dialog));
                // Back-press cannot dismiss the form; only the cancel button closes it, through
                // CloseDialogListener.
                dialog.setCancelable(false);

                dialog.show();
                // 设置Dialog宽度
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width is 300 dp converted to pixels by ScreenScal.dip2px, and the window is
                // centered.
                lp.width = ScreenScal.dip2px(300);
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);

                break;
        }
    }

    /**
     * @category 创建相关功能
     */
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A missing extra gives mode 0, which is the product view.
        mode = getIntent().getIntExtra("mode", 0);

        setContentView(R.layout.activity_product_info);
        if (mode == 0) {
            // A missing product ends the screen with a toast. The return stops initProductViews
            // from running with a null item.
            exchangeItem = (Product) getIntent().getSerializableExtra("ExchangeProductItem");
            if (exchangeItem == null) {
                UIUtils.showToast("无法打开对应商品详情页");

                finish();
                return;
            }
            initProductViews();

        } else if (mode == 1) {
            long orderId = getIntent().getLongExtra("id", 0);
            // An id of 0 means the extra was absent, so the screen closes.
            if (orderId == 0) {
                UIUtils.showToast("获取订单详情出错 id=" + orderId);
                finish();
            } else {

                // 进行加载
                showUncancelableLoading();

                // The activity is passed twice, once as owner and once as context; the callback is
                // then responsible for the rest of the screen.
                ApiClient.postShopOrderDetail(orderId, new OrderDetailCallback(this, this));
            }
        }

    }

}
