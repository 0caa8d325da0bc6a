package cn.eltelio.app;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xd.sdk.download.AppDownloadManager;
import com.xd.sdk.download.AppDownloadTaskInfo;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.TaskItem2;

/**
 * Rows of reward tasks: icon, name, tip, coins and a round download button whose tag is the task
 * id, so download events find it. A tap on the button goes to the action listener, a tap on the
 * row to the list's own listener.
 */
public final class AppRewardAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final boolean enableDownload;
    private ArrayList<TaskItem2> items = new ArrayList<TaskItem2>();
    private ItemCallback listener;
    boolean listAttached;

    public AppRewardAdapter(Context context) {
        this(context, true);
    }

    public AppRewardAdapter(Context context, boolean enableDownload) {
        this.context = context;
        this.enableDownload = enableDownload;
    }

    /**
     * Shows a download event on a row's button: the event numbers are the button's states.
     */
    public static void updateProgressBar(int state, AppDownloadTaskInfo info, CircularProgressBar bar) {
        if (bar == null) {
            return;
        }
        bar.setMaxProgress(info.totalBytes);
        bar.setProgress(info.currentBytes);
        bar.setStatus(state);
    }

    public void setItems(ArrayList<TaskItem2> list) {
        items = list != null ? list : new ArrayList<TaskItem2>();
        notifyDataSetChanged();
    }

    public void addAllItems(ArrayList<TaskItem2> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void appendItems(ArrayList<TaskItem2> list) {
        addAllItems(list);
    }

    public void addItemArray(TaskItem2[] list) {
        for (TaskItem2 item : list) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public ArrayList<TaskItem2> getItems() {
        return items;
    }

    public void setListener(ItemCallback callback) {
        listener = callback;
    }

    public void setClickHandler(ItemCallback callback) {
        listener = callback;
    }

    public void setOnActionListener(ItemCallback callback) {
        listener = callback;
    }

    /**
     * Rows of an attached list get a plain white background.
     */
    public void attachListView(ListView listView) {
        listAttached = true;
        listView.setAdapter(this);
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
        return items.get(position).taskId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.applist_item, parent, false);
            holder = new ProductViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.extraView = (TextView) convertView.findViewById(R.id.extra);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.progress = (CircularProgressBar) convertView.findViewById(R.id.progress);
            holder.progress.setOnClickListener(this);
            convertView.setBackgroundDrawable(new StateDrawableView(this, context).createBackground());
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        TaskItem2 item = items.get(position);
        ImageLoader.with(context).load(item.iconUrl).placeholder(R.drawable.default_image).into(holder.icon);
        holder.titleView.setText(TextUtils.isEmpty(item.taskName) ? item.title : item.taskName);
        holder.subtitleView.setText(item.tipText);
        holder.priceView.setText("+" + item.points + "金币");
        holder.extraView.setText(TextUtils.isEmpty(item.remark) ? "" : Html.fromHtml(item.remark));
        holder.badge.setVisibility(item.finished ? View.VISIBLE : View.GONE);
        holder.progress.setVisibility(enableDownload ? View.VISIBLE : View.GONE);
        holder.progress.setTag(Long.valueOf(item.taskId));
        holder.progress.setTag(R.id.container, item);
        // States of the download manager as the button shows them: 1 loading, 2 paused, 3 ready to
        // install, 5 installed.
        switch (AppDownloadManager.getAppState(item.taskId)) {
        case 1:
            holder.progress.setStatus(1);
            break;
        case 2:
            holder.progress.setStatus(6);
            break;
        case 3:
            holder.progress.setStatus(2);
            break;
        case 5:
            holder.progress.setStatus(8);
            break;
        default:
            holder.progress.setStatus(0);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onResult((TaskItem2) view.getTag(R.id.container));
        }
    }
}
