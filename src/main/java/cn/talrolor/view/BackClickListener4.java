/*
 * Closes the invite page by asking the owning view's activity to remove that view from its child
 * pages.
 */
package cn.talrolor.view;

import android.view.View;

final class BackClickListener4 implements View.OnClickListener {
    BackClickListener4(InviteView view) {
        owner = view;
    }

    private final InviteView owner;

    @Override
    public final void onClick(View v) {
        owner.activity.removeChildPage(owner);
    }
}
