/*
 * Tracks which extra tasks the user ticks in a list, filling the given taskIds and amounts arrays
 * from slot 0 upward. selectedCount is the number of filled slots, so checking an item writes to
 * index selectedCount - 1 after the increment. Unchecking an item frees the last slot and marks it
 * -1.
 */
package cn.talrolor.view;

import android.view.View;
import android.widget.AdapterView;

import com.xd.sdk.utils.UIUtils;

import cn.eltelio.app.ItemHolder;

final class ExtraTaskItemClickListener implements AdapterView.OnItemClickListener {
    final LuckyCoinPanel panel;
    private final long[] taskIds;
    private final int[] amounts;
    int selectedCount;

    ExtraTaskItemClickListener(LuckyCoinPanel panel1, long[] taskIds, int[] amounts) {
        panel = panel1;
        this.taskIds = taskIds;
        this.amounts = amounts;
        selectedCount = 0;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        ItemHolder holder = (ItemHolder) v.getTag();
        if (!holder.checkBox.isChecked()) {
            // Once every slot is full, a further check is refused and the checkbox stays
            // unchecked.
            if (selectedCount < taskIds.length) {
                selectedCount++;
                taskIds[selectedCount - 1] = holder.id;
                // amounts takes the holder's type value at the same index as its task id, so the
                // two arrays stay paired.
                amounts[selectedCount - 1] = holder.type;
                holder.checkBox.setChecked(true);
            } else {
                UIUtils.showToast("最多只能选择" + taskIds.length + "个额外金币任务。");
            }
        } else {
            selectedCount--;
            holder.checkBox.setChecked(false);
            // move the last selection into the slot of the unchecked task
            for (int j = 0; j < selectedCount; j++) {
                if (taskIds[j] == holder.id) {
                    taskIds[j] = taskIds[selectedCount];
                    amounts[j] = amounts[selectedCount];
                    break;
                }
            }
            // For example, with slots {A, B, C} and a count of 3, unchecking A gives a count of 2,
            // copies C into slot 0 and leaves {C, B, -1}. Unchecking C instead finds no match
            // below index 2 and only clears slot 2.
            taskIds[selectedCount] = -1L;
        }
    }
}
