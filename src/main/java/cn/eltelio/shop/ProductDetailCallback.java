/*
 * Fills the product detail screen from a fetched ProductDetail. It stores the result on the
 * activity, then sets the banner, status icon, title, counts and progress, and shows a winner
 * section whose content depends on the status. It then decides whether buying is still open, and
 * finally clears the buy-record list and starts loading it. The click listeners it creates keep
 * this callback and reach the activity through its activity field. onFinish ends the loading
 * indicators and any pull-to-refresh animation, and a failure only shows a toast.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eltelio.zqb.timer.IntervalTimerCenter;
import cn.eltelio.zqb.tools.RequestParams2;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.DeviceUtils;
import com.xd.sdk.utils.UIUtils;

import java.util.ArrayList;

import unnamed.ContextResponseHandler;
import unnamed.ImageLoader;
import unnamed.ProductDetail;

final class ProductDetailCallback extends ContextResponseHandler<ProductDetail> {
	@Override
	public void handleSuccess(Object arg0) {
		ProductDetail product = (ProductDetail) arg0;
		// The result is stored before the null check, so a null reply clears the activity's
		// product and leaves every view as it was.
		this.activity.product = product;
		if (product != null) {
			// 轮播图
			if (!TextUtils.isEmpty(product.images)) {
				ArrayList<String> images = new ArrayList<String>();
				// Each comma-separated piece becomes one banner URL, untrimmed; for example
				// "a.jpg,b.jpg" gives two images, and split drops trailing empty pieces.
				String[] urls = product.images.split(",");
				for (String url : urls) {
					images.add(url);
				}
				this.activity.bannerView.setImages(images, new NoOpItemClickListener(this));
			} else {
				this.activity.bannerView.setVisibility(View.GONE);
			}

			// 状态图标
			ImageView statusView = (ImageView) activity.findViewById(R.id.image_product_detail_status);
			// The icon is shown first so only the default branch hides it. Statuses 0, 1 and 2 map
			// to status2, status0 and status1 in that order, and any other value hides the icon.
			statusView.setVisibility(View.VISIBLE);
			switch (product.getStatus()) {
			case 0:
				statusView.setImageResource(R.drawable.status2);
				break;
			case 1:
				statusView.setImageResource(R.drawable.status0);
				break;
			case 2:
				statusView.setImageResource(R.drawable.status1);
				break;
			default:
				statusView.setVisibility(View.GONE);
				break;
			}
			// 商品标题
			TextView titleView = (TextView) activity.findViewById(R.id.textview_product_detail_title);
			// For period 12 and title "Phone" this gives "(第12期)Phone". With a subtitle, the
			// red-wrapped subtitle is appended and the whole string, title included, is parsed as
			// HTML.
			String titleString = "(第" + product.period + "期)" + product.title;
			if (!TextUtils.isEmpty(product.subtitle)) {
				titleView.setText(Html
						.fromHtml(titleString + UiHelper.wrapRed(product.subtitle)));
			} else {
				titleView.setText(titleString);
			}
			// 总需要
			TextView totalView = (TextView) activity.findViewById(R.id.textview_join_total);
			totalView.setText("总共需要：" + product.totalCount);
			// 已经参与
			TextView joinView = (TextView) activity.findViewById(R.id.textview_join_join);
			joinView.setText("已经参与：" + product.joinedCount);
			// 剩余
			TextView remainView = (TextView) activity.findViewById(R.id.textview_join_remain);
			// Remaining is total minus joined, with no clamping; for example 100 - 37 = 63.
			remainView.setText("剩余：" + (product.totalCount - product.joinedCount));
			// 进度
			ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.progress);
			// Max is the total and progress is the joined count, so the bar fills by joined/total,
			// e.g. 37 of 100.
			progressBar.setMax(product.totalCount);
			progressBar.setProgress(product.joinedCount);

			// Status 2 needs product.winner to be non-null. This branch shows the winner's avatar,
			// name, buy count and info, wires avatar and name to the user center and the
			// join-again button to JoinClickListener, and swaps the un-confirmed panel for the
			// status layout.
			if (product.getStatus() == 2) {
				// 用户信息
				activity.findViewById(R.id.detail_user_confirm).setVisibility(View.VISIBLE);
				OnClickListener listener = new DetailActionClickListener(this);
				ImageView userHeader = (ImageView) activity.findViewById(R.id.header_product_detail_user);
				// With an empty avatar URL nothing is loaded, so the header keeps whatever image
				// it already had.
				if (!TextUtils.isEmpty(product.winner.avatarUrl)) {
					ImageLoader.with(activity).load(product.winner.avatarUrl)
							.placeholder(R.drawable.defaultheadimage)
							.resize(RequestParams2.dp55, RequestParams2.dp55)
							.into(userHeader);
				}
				userHeader.setOnClickListener(listener);
				TextView userName = (TextView) activity.findViewById(R.id.textview_detail_confirm_user);
				userName.setText(product.winner.getNickname());
				userName.setOnClickListener(listener);
				TextView joinTimesView = (TextView) activity.findViewById(R.id.textview_join_times);
				joinTimesView.setText(String.valueOf(product.winner.buyCount));
				// 再次参与
				TextView joinAgainView = (TextView) activity.findViewById(R.id.textview_join_again);
				joinAgainView.setVisibility(View.VISIBLE);
				OnClickListener joinListener = new JoinClickListener(this, product);
				joinAgainView.setOnClickListener(joinListener);
				// 购买信息
				TextView productInfoView = (TextView) activity.findViewById(R.id.textview_product_info);
				productInfoView.setText(product.winner.getProductInfo());
				TextView joinInfoView = (TextView) activity.findViewById(R.id.textview_join_info);
				joinInfoView.setText(product.winner.getJoinInfo());

				activity.findViewById(R.id.detail_un_confirm).setVisibility(View.GONE);
				activity.findViewById(R.id.layout_product_detail_status).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.textview_join_status_ing).setVisibility(View.GONE);
				// 参与记录
				TextView logView = (TextView) activity.findViewById(R.id.view_detail_join_log);
				logView.setText(product.winner.joinLog);
				ImageView sorryView = (ImageView) activity.findViewById(R.id.image_sorry);
				// The activity itself is the click listener here, and also for the image-text
				// button below.
				sorryView.setOnClickListener(activity);
			} else if (product.getStatus() == 1) {
				// 等待揭晓
				activity.findViewById(R.id.detail_user_confirm).setVisibility(View.VISIBLE);
				// In status 1 every winner field shows the calculating text and join-again is
				// hidden; the activity is then registered with IntervalTimerCenter.
				ImageView userHeader = (ImageView) activity.findViewById(R.id.header_product_detail_user);
				userHeader.setImageResource(R.drawable.defaultheadimage);
				TextView userName = (TextView) activity.findViewById(R.id.textview_detail_confirm_user);
				userName.setText(R.string.calculating);

				TextView joinTimesView = (TextView) activity.findViewById(R.id.textview_join_times);
				joinTimesView.setText(R.string.calculating);

				TextView joinAgainView = (TextView) activity.findViewById(R.id.textview_join_again);
				joinAgainView.setVisibility(View.GONE);

				TextView productInfoView = (TextView) activity.findViewById(R.id.textview_product_info);
				productInfoView.setText(R.string.calculating);
				TextView joinInfoView = (TextView) activity.findViewById(R.id.textview_join_info);
				joinInfoView.setText(R.string.calculating);

				activity.findViewById(R.id.detail_un_confirm).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.layout_product_detail_status).setVisibility(View.GONE);
				activity.findViewById(R.id.textview_join_status_ing).setVisibility(View.VISIBLE);

				IntervalTimerCenter.getInstance().register(this.activity);
			} else {
				// Any other status hides the whole winner section.
				activity.findViewById(R.id.detail_user_confirm).setVisibility(View.GONE);
			}
			// 图文详情
			LinearLayout imgtxtView = (LinearLayout) activity.findViewById(R.id.button_image_text_detail);
			// The listener is set every time; only the visibility depends on whether detail text
			// exists.
			imgtxtView.setOnClickListener(activity);
			if (TextUtils.isEmpty(product.detail)) {
				imgtxtView.setVisibility(View.GONE);
			} else {
				imgtxtView.setVisibility(View.VISIBLE);
			}
			// wifi
			TextView wifiView = (TextView) activity.findViewById(R.id.textview_iswirless);
			// Only the exact string "WIFI" hides the notice; any other network type, null
			// included, shows it.
			if (!"WIFI".equals(DeviceUtils.getDeviceInfo().networkType)) {
				wifiView.setVisibility(View.VISIBLE);
			} else {
				wifiView.setVisibility(View.GONE);
			}
			// 火热进行中
			TextView huore = (TextView) activity
					.findViewById(R.id.icon_buy_product_textview_huore);
			// The banner names the latest period, which can differ from the period shown in the
			// title.
			huore.setText("[第" + String.valueOf(this.activity.product.latestPeriod) + "期火热进行中]");

			// Buying stays open only on the latest period with seats left. A sold-out latest
			// period shows the closed view and replaces the banner text. Any older period shows
			// the closed view without touching the banner text or showNext.
			if (this.activity.product.period == this.activity.product.latestPeriod) {
				if (this.activity.product.joinedCount == this.activity.product.totalCount) {
					activity.findViewById(R.id.detail_pay_card).setVisibility(View.GONE);
					activity.findViewById(R.id.detail_canttouzhu).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.layoutParent).setVisibility(View.GONE);
					huore.setText("本商品销售期数已经到，暂停投注。");
					activity.findViewById(R.id.showNext).setVisibility(
							View.GONE);
				} else {
					activity.findViewById(R.id.layoutParent).setVisibility(
							View.VISIBLE);
					activity.findViewById(R.id.detail_pay_card).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.detail_canttouzhu).setVisibility(View.GONE);
				}
			} else {
				activity.findViewById(R.id.detail_pay_card).setVisibility(View.GONE);
				activity.findViewById(R.id.detail_canttouzhu).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.layoutParent).setVisibility(View.GONE);
			}
			// The list is cleared before loadBuyRecords, so stale items from a previous product do
			// not remain.
			activity.listAdapter.clearItems();
			ProductDetailActivity.loadBuyRecords(this.activity);
		}
	}

	@Override
	public void onFailure(HttpFailureException e) {
		// The status code and message are joined with no separator; for example, code 500 and
		// message "x" give "...500x".
		UIUtils.showToast("请求失败请重试:" + e.getStatusCode() + e.getMessage());
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Ends both loading indicators, then completes pull-to-refresh only if one is running.
		ProductDetailActivity.clearLoading(this.activity);
		this.activity.dismissProgress();
		if (activity.scrollView.isRefreshing()) {
			activity.scrollView.onRefreshComplete();
		}
	}

	final ProductDetailActivity activity;

	/**
	 * context goes to the base handler. activity is the screen being filled.
	 */
	ProductDetailCallback(ProductDetailActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}
}
