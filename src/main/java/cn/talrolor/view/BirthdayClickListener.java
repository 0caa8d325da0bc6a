/*
 * Opens a date picker seeded from the owner's birthYear, which packs a date as yyyymmdd, and
 * passes the chosen date to BirthdayDateSetListener.
 */
package cn.talrolor.view;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

final class BirthdayClickListener implements View.OnClickListener {
    final UserCenterView owner;

    private final TextView birthView;

    BirthdayClickListener(UserCenterView view, TextView birth) {
        owner = view;
        birthView = birth;
    }

    @Override
    public final void onClick(View v) {
        BirthdayDateSetListener listener = new BirthdayDateSetListener(this, birthView);

        // For 19900215 the year is 1990, the month 2 - 1 = 1 (zero-based February) and the day 15;
        // a stored 0 gives year 0, month -1 and day 0, so all three fall back to 1 January 1990.
        int year = owner.birthYear / 10000;
        if (year < 1900 || year > 3000) {
            year = 1990;
        }

        int month = owner.birthYear / 100 % 100 - 1;
        if (month < 0 || month > 11) {
            month = 0;
        }

        int day = owner.birthYear % 100;
        if (day <= 0 || day > 31) {
            day = 1;
        }

        DatePickerDialog dialog = new DatePickerDialog(owner.mainActivity, listener, year, month, day);
        dialog.setTitle("请设置您的出生日期");
        dialog.show();
    }
}
