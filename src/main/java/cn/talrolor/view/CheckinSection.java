package cn.talrolor.view;

import android.view.View;

/**
 * A check-in block: its root holds the history list and the toggle that ToggleClickListener
 * opens and closes.
 */
final class CheckinSection {
    View root;
}
