/*
 * Per-row holder for BonusItemAdapter that keeps a row's title, icon and check box plus type and
 * id fields, all filled in by code outside this class.
 */
package cn.eltelio.app;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder
{

    public ItemHolder(BonusItemAdapter bonusitemadapter)
    {
        adapter = bonusitemadapter;
    }

    TextView title;
    ImageView icon;
    public CheckBox checkBox;
    public int type;
    public long id;
    final BonusItemAdapter adapter;
}
