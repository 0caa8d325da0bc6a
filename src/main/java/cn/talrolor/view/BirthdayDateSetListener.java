/*
 * Date-set callback that shows the computed age in the birthday TextView and stores the chosen
 * date back in the owner as yyyymmdd.
 */
package cn.talrolor.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.xd.sdk.utils.L;

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final BirthdayClickListener owner;

    private final TextView birthView;

    BirthdayDateSetListener(BirthdayClickListener listener, TextView view) {
        owner = listener;
        birthView = view;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        birthView.setText(UserCenterView.computeAge(year) + "岁");
        // monthOfYear is zero-based, so 15 March 1990 (month 2) is stored as 19900315.
        owner.owner.birthYear = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
        L.i("birth :" + owner.owner.birthYear);
    }
}
