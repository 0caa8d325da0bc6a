/*
 * A view used to build row backgrounds for AppRewardAdapter. It returns a state list that shows a
 * translucent overlay when pressed and otherwise the list selector, or plain white while the
 * owner's listAttached is set.
 */
package cn.eltelio.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public final class StateDrawableView extends View {
    final AppRewardAdapter owner;

    public StateDrawableView(AppRewardAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    public final StateListDrawable createBackground() {
        Drawable enabled = this.getResources().getDrawable(R.drawable.yqzq_list_item_selector);
        // The white background replaces the selector only while the owner's flag is set at build
        // time; later changes don't affect drawables already built.
        if (this.owner.listAttached) {
            enabled = new ColorDrawable(Color.WHITE);
        }
        Drawable pressed = this.getResources().getDrawable(R.drawable.yqzq_translucent_overlay);

        StateListDrawable drawable = new StateListDrawable();

        // A StateListDrawable picks the first entry that matches, so pressed comes first;
        // EMPTY_STATE_SET matches any state and must stay last.
        drawable.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
        drawable.addState(View.ENABLED_STATE_SET, enabled);
        drawable.addState(View.EMPTY_STATE_SET, enabled);

        return drawable;
    }
}
