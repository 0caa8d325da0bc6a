/*
 * Feeds one sign-in grid with task cells, recycling each cell's views through a SignInItemHolder
 * kept in the cell's tag. A cell shows the icon and name, then either sign-in progress or a reward
 * count, depending on the showProgress flag and the item's position value. The adapter works on
 * the list it was given, so removeItem changes that list directly and the caller must then call
 * notifyDataSetChanged.
 */
package cn.talrolor.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xd.sdk.utils.ScreenScal;

import java.util.ArrayList;

import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.RequestParams2;
import cn.eltelio.zqb.tools.UserProfile;

import unnamed.ImageLoader;
import unnamed.TaskItem;

/**
 * 签到项 Adapter
 * 
 */
final class SignInGridAdapter extends BaseAdapter
{
    /**
     * 构造方法
     * 
     * @param signInView
     * @param data
     * @param showProgress
     */
    public SignInGridAdapter(SignInView signInView, ArrayList<TaskItem> data, boolean showProgress)
    {
        this.signInView = signInView;
        this.items = data;
        this.showProgress = showProgress;
    }

    // 删除单项
    public void removeItem(TaskItem item) {
        items.remove(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the task id rather than the position.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SignInItemHolder viewHolder;

        // 获取 view holder
        if (null == convertView) {
            viewHolder = new SignInItemHolder(this);
            // Inflated without a parent; the holder is filled once here so that recycled cells
            // skip the lookups.
            convertView = signInView.inflater.inflate(R.layout.layout_signin_item, null);
            convertView.setTag(viewHolder);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iconView);
            viewHolder.checkView = (ImageView) convertView.findViewById(R.id.checkView);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.taskName);
            viewHolder.rewardView = (TextView) convertView.findViewById(R.id.rewardText);
        } else {
            viewHolder = (SignInItemHolder) convertView.getTag();
        }

        // 填充数据
        TaskItem item = items.get(position);

        // 图标
        if (TextUtils.isEmpty(item.iconUrl)) {
            // Without an icon url only the placeholder is shown, at the same dp50 size as a loaded
            // icon.
            ImageLoader.with(signInView.getContext())
                .placeholder(R.drawable.default_app_icon)
                .resize(RequestParams2.dp50, RequestParams2.dp50)
                .into(viewHolder.iconView);
        } else {
            ImageLoader.with(signInView.getContext())
                .load(item.iconUrl)
                .placeholder(R.drawable.default_app_icon)
                .resize(RequestParams2.dp50, RequestParams2.dp50)
                .into(viewHolder.iconView);
        }

        // 名称
        viewHolder.nameView.setText(item.taskName);

        // Position 0 means no progress. For example, position 3 on the today grid shows the check
        // with 15dp top padding and the in-progress label, while 10 or more shows the signed-in
        // label.
        if (showProgress && item.position != 0) {

            // Colour, bold and visibility are set in every branch, because a recycled cell keeps
            // whatever the previous item left.
            viewHolder.rewardView.setTextColor(0xff00ff00);
            viewHolder.rewardView.getPaint().setFakeBoldText(false);

            if (item.position >= 10) {
                // 完成
                viewHolder.checkView.setVisibility(View.INVISIBLE);
                viewHolder.rewardView.setText("已签到");
            } else {

                viewHolder.checkView.setVisibility(View.VISIBLE);
                viewHolder.checkView.setPadding(0, ScreenScal.dip2px(item.position * 5), 0, 0);
                viewHolder.rewardView.setText("签到中");

            }

        } else {
            // 空闲状态
            viewHolder.checkView.setVisibility(View.INVISIBLE);
            viewHolder.rewardView.setTextColor(signInView.getResources().getColor(R.color.gold));
            viewHolder.rewardView.getPaint().setFakeBoldText(true);
            // The count is formatted through UserProfile.formatCount and prefixed with a plus
            // sign.
            viewHolder.rewardView.setText("+" + UserProfile.formatCount(item.count, false));
        }

        return convertView;
    }

    // 是否有进度
    boolean showProgress;

    /**
     * The same list object that SignInDataCallback passed in; removeItem mutates it.
     */
    ArrayList<TaskItem> items; // item 列表

    final SignInView signInView; // 所在容器

}
