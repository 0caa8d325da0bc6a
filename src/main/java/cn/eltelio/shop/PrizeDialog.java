/*
 * Builds and shows a cancellable dialog listing the numbers held for one product period.
 * showPrizeDialog constructs it, fills the title from the period and title, fills the count,
 * passes the split number list and the lucky number to the grid adapter, and then shows the
 * dialog. The confirm button dismisses it through DialogDismissListener.
 */
package cn.eltelio.shop;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import unnamed.BackgroundDrawable;

public final class PrizeDialog {

	Context context;
	boolean winFlag;

	Dialog dialog;

	private TextView titleText;
	private TextView countText;
	private GridView numberGrid;
	private TextView confirmButton;

	private StringListAdapter gridAdapter;

	/**
	 * The constructor is private and only wires the layout, listener and adapter. Content comes
	 * from showPrizeDialog, which is the only way to create one.
	 */
	private PrizeDialog (Context context, boolean _winFlag) {
		dialog = new Dialog(context, R.style.TransparentDialog);
		winFlag = _winFlag;

		this.context = context;
		dialog.setContentView(R.layout.prize_dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		titleText = (TextView) dialog.findViewById(R.id.app_tab_title);
		countText = (TextView) dialog.findViewById(R.id.buy_count);
		numberGrid = (GridView) dialog.findViewById(R.id.number_grid);
		confirmButton = (TextView) dialog.findViewById(R.id.bt_confirm);

		confirmButton.setOnClickListener(new DialogDismissListener(this));

		gridAdapter = new StringListAdapter(this);

		numberGrid.setAdapter(gridAdapter);
	}

	public static void showPrizeDialog(Context context, BackgroundDrawable product, boolean isUser) {
		PrizeDialog dialog = new PrizeDialog(context, isUser);
		dialog.titleText.setText("(第" + product.period + "期)" + product.title);
		dialog.countText.setText(String.valueOf(product.count));

		// The numbers string is split on commas, so "101,102,103" gives three grid cells and a
		// string without a comma gives one.
		String[] array = product.numbers.split(",");

		dialog.gridAdapter.setItems(array, product.luckyNumber);
		dialog.dialog.show();
	}
}
