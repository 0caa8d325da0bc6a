/*
 * Lists win records from postDbShopUsersZjRecordCurrent in a pull-to-refresh list and lets the
 * user enter a shipping address for a win. onCreate wires the list, adapter and listeners, then
 * starts the first load through the pull-down listener. showAddressDialog builds the address form,
 * prefilled from the first saved address when one exists. submitAddress sends an entry for a
 * record. A successful result for request code 20 sets currentItem's status to 5 and redraws the
 * rows.
 */
package cn.eltelio.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.xd.sdk.utils.ScreenScal;

import kf156.application.MyActivity;
import kf156.application.MyApplication;

import unnamed.ApiResult;
import unnamed.CacheEntry;
import unnamed.LuckyRecord;
import unnamed.ApiClient;

public class UserLuckyListActivity extends MyActivity {

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new RefreshListener(this);

	PullToRefreshListView listView;
	BaseListAdapter<LuckyRecord> adapter;

	/**
	 * This must be non-null whenever a request-code-20 result arrives, because onActivityResult
	 * writes to it without a check.
	 */
	LuckyRecord currentItem;

	/**
	 * The start value is passed straight to the request, with LuckyListCallback handling the
	 * response against this activity.
	 */
	void loadData(int start) {
		ApiClient.postDbShopUsersZjRecordCurrent(start, new LuckyListCallback(this, this));
	}

	void submitAddress(LuckyRecord record, CacheEntry entry) {
		ApiClient.postDbShopEditAddress(record.id, entry.toString(), new AddressSubmitCallback(this, this, record, entry));
	}

	/**
	 * parseDetails runs first so that address reflects the record's details. A null or empty
	 * address then counts as missing.
	 */
	static boolean isShippingInfoEmpty(LuckyRecord record) {
		record.parseDetails();
		return TextUtils.isEmpty(record.address);
	}

	/**
	 * Each call builds and shows a new dialog for winItem. The synchronized keyword only
	 * serializes the calls and does not stop two dialogs from being shown.
	 */
	public final synchronized void showAddressDialog(LuckyRecord winItem) {

		//用于设置窗体属性
		WindowManager.LayoutParams layoutParams;
		//用于获取对话框窗体属性
		Window dialogWindow;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.address_layout, null, false);
		final AlertDialog dialog = builder.create();
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		dialog.setView(layout, 0, 0, 0, 0);
		//此dialog不能由用户点击空白处取消  
		dialog.setCancelable(false);
		CheckBox saveFlag = (CheckBox) layout.findViewById(R.id.addressSave);
		saveFlag.setVisibility(View.VISIBLE);

		// The save checkbox is ticked only when no saved address exists. A user without
		// addresses[0] sees it checked, and one with a saved address sees it unchecked.
		boolean hasSaved = false;

		if (MyApplication.tools.addresses != null && MyApplication.tools.addresses.length > 0 && MyApplication.tools.addresses[0] != null) {
			saveFlag.setChecked(false);
			hasSaved = true;
		} else {
			saveFlag.setChecked(true);
		}
		CacheEntry entry;
		// Without a saved address, a new CacheEntry is used and its fields start at that class's
		// defaults.
		if (hasSaved) {
			entry = MyApplication.tools.addresses[0];
		} else {
			entry = new CacheEntry();
		}
		// The form is prefilled only for an entry with a positive id, so an id of 0 or less leaves
		// every field blank. playCount is written as text into the add_pc field.
		if (entry.id > 0) {
			EditText recipientNameEditText = (EditText) layout.findViewById(R.id.add_name);
			EditText recipientPhoneEditText = (EditText) layout.findViewById(R.id.add_tel);
			EditText recipientCityEditText = (EditText) layout.findViewById(R.id.add_city);
			EditText recipientEmailEditText = (EditText) layout.findViewById(R.id.add_add);
			EditText recipientAddressEditText = (EditText) layout.findViewById(R.id.add_pc);
			recipientNameEditText.setText(entry.channelName);
			recipientPhoneEditText.setText(entry.contentType);
			recipientCityEditText.setText(entry.categoryCode);
			recipientEmailEditText.setText(entry.categoryAlias);
			recipientAddressEditText.setText(String.valueOf(entry.playCount));
		}
		Button saveBtn = (Button) layout.findViewById(R.id.mainPanel0);
		Button canelBtn = (Button) layout.findViewById(R.id.cancel);

		// One listener serves both the save and cancel buttons. It is given the layout, checkbox,
		// dialog, record and entry.
		View.OnClickListener addressDialogClickListener = new AddressDialogClickListener(UserLuckyListActivity.this, layout, saveFlag, dialog, winItem,
				entry);

		saveBtn.setOnClickListener(addressDialogClickListener);
		canelBtn.setOnClickListener(addressDialogClickListener);
		dialog.show();

		// The window width is set after show() to 300dp converted to pixels, and the window is
		// centered.
		dialogWindow = dialog.getWindow();
		layoutParams = dialogWindow.getAttributes();
		layoutParams.width = ScreenScal.dip2px(300);
		layoutParams.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(layoutParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result for request code 20 is handled. data must then hold a
		// serializable ApiResult under "ResponseInfo", which is shown before the status changes.
		if (resultCode == Activity.RESULT_OK && requestCode == 20) {
			ApiResult info = (ApiResult) data.getSerializableExtra("ResponseInfo");
			info.show(this);
			currentItem.status = 5;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_list);

		((TextView) findViewById(R.id.app_tab_close)).setOnClickListener(new BackClickListener2(this));

		((TextView) findViewById(R.id.app_tab_title)).setText("中奖记录");
		ImageButton homeButton = (ImageButton) findViewById(R.id.app_tab_home);
		homeButton.setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(R.id.lv_list);
		adapter = new LuckyListAdapter(this, this);

		listView.setAdapter(adapter);

		// The list starts with pull-down only, and the pull-up labels below are set ahead for when
		// the mode allows pulling up.
		listView.setMode(Mode.PULL_FROM_START);

		listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");

		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");


		listView.setOnItemClickListener(new LuckyItemClickListener(this));

		listView.setOnRefreshListener(refreshListener);

		// Reaching the last visible item goes through PullToRefreshListener with the same refresh
		// listener that handles pulls.
		listView.setOnLastItemVisibleListener(new PullToRefreshListener(listView, refreshListener));

		// The first load runs by calling onPullDownToRefresh directly after the refreshing
		// indicator is shown.
		listView.setRefreshing();
		refreshListener.onPullDownToRefresh(listView);
	}

}
