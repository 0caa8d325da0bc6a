/*
 * Shows the calculation details for one item, whose id comes from the launching intent. onCreate
 * wires the back and calculate buttons, shows a loading indicator and posts the detail request;
 * CalcResultCallback receives this activity twice, as owner and as context. The static helpers
 * build colored HTML snippets and inflate one row per CalcRecord into a given layout.
 */
package cn.eltelio.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kf156.application.MyActivity;

import unnamed.CalcRecord;
import unnamed.ApiClient;

public class CalActivity extends MyActivity {

	private long itemId;

	// 生成带颜色的 HTML 文本
	static String colorText(String text, int color) {
		System.out.println("color" + Integer.toHexString(color).substring(2));
		// The hex string of an ARGB int such as 0xFF336699 is "ff336699"; substring(2) drops the
		// alpha pair, leaving "336699" for the font color.
		return "<font color='#" + Integer.toHexString(color).substring(2) + "'>" + text + "</font>";
	}

	// 添加一条计算记录
	static void addRecordItem(CalActivity activity, LinearLayout layout, boolean highlighted, CalcRecord record) {
		// The highlighted flag only chooses between two row layouts; the row is inflated without a
		// parent and attached by addView below.
		View item = activity.getLayoutInflater().inflate(highlighted ? R.layout.dbm_cal_yitem : R.layout.dbm_cal_item, null);
		TextView dateView = (TextView) item.findViewById(R.id.date);
		TextView timeView = (TextView) item.findViewById(R.id.time);
		TextView codeView = (TextView) item.findViewById(R.id.value);
		TextView nameView = (TextView) item.findViewById(R.id.name);
		String time = record.getTime();
		// This relies on the time being laid out as yyyy-MM-dd HH:mm:ss: characters 2 to 9 give
		// yy-MM-dd and everything after index 11 gives HH:mm:ss.
		dateView.setText(time.subSequence(2, 10));
		timeView.setText(time.substring(11));
		// Only the part of the code from its tenth character on is shown; a code shorter than 9
		// characters would throw here.
		codeView.setText(record.code.substring(9));
		nameView.setText(record.getName());
		layout.addView(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbm_cal);

		// A missing "id" extra leaves itemId at 0, and that 0 is still sent to the server below.
		itemId = getIntent().getLongExtra("id", 0L);

		((TextView) findViewById(R.id.back)).setOnClickListener(new CalCloseListener(this));
		findViewById(R.id.cal).setOnClickListener(new CalcClickListener(this));

		showLoading();
		ApiClient.postDbShopCalculateDetail(itemId, new CalcResultCallback(this, this));

	}
}
