/*
 * Click handler that flips a TextView between 男 and 女; any text other than 男, including empty
 * text, becomes 男.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.TextView;

final class GenderToggleListener implements View.OnClickListener {
    final UserCenterView owner;

    GenderToggleListener(UserCenterView view) {
        owner = view;
    }

    @Override
    public final void onClick(View v) {
        TextView view = (TextView) v;
        if (view.getText().equals("男")) {
            view.setText("女");
        } else {
            view.setText("男");
        }
    }
}
