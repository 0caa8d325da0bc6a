/*
 * Holds the four views of one sign-in cell, so SignInGridAdapter looks them up once per inflated
 * cell and reuses them when the cell is recycled.
 */
package cn.talrolor.view;

import android.widget.ImageView;
import android.widget.TextView;

// viewHolder
final class SignInItemHolder
{

    /**
     * 构造方法
     * 
     * @param adapter
     */
    SignInItemHolder(SignInGridAdapter adapter)
    {
        this.owner = adapter;
    }

    ImageView iconView; // 图标

    ImageView checkView; // 勾选

    TextView nameView; // 名称

    TextView rewardView; // 奖励

    final SignInGridAdapter owner;

}
