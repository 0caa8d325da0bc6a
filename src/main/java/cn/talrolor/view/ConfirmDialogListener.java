/*
 * Handles both buttons of the extra-task dialog using the task-id and amount arrays given at
 * construction. Until all three slots hold a task id, it shows a toast and keeps the dialog open.
 * Once they do, it lets the dialog close and asks the panel to request the bonus tasks, with
 * showResult true only for the negative button.
 */
package cn.talrolor.view;

import android.content.DialogInterface;

import com.xd.sdk.utils.UIUtils;

import java.lang.reflect.Field;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final LuckyCoinPanel panel;
    private final long[] taskIds;
    private final int[] amounts;
    ConfirmDialogListener(LuckyCoinPanel panel1, long[] taskIds, int[] amounts) {
        panel = panel1;
        this.taskIds = taskIds;
        this.amounts = amounts;
    }

    // 如果希望在点某个按钮之后，对话框不会消失，那么就需要在按钮响应里面利用反射机制来处理
    private static void setShowing(DialogInterface dialog, boolean showing) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, showing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean showResult = false;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: // 确定按钮
                break;
            case DialogInterface.BUTTON_NEGATIVE: // 取消按钮
                showResult = true;
                break;
            default:
                break;
        }

        // A slot value of -1 means no task has been chosen, and the arrays need at least three
        // entries. For example, {5, 8, -1} is refused and the dialog stays up.
        if (taskIds[0] == -1 || taskIds[1] == -1 || taskIds[2] == -1) {
            UIUtils.showToast("请选择3个额外金币任务!");
            setShowing(dialog, false);
        } else {
            setShowing(dialog, true);
            panel.requestBonusTasks(taskIds, amounts, showResult);
        }
    }
}
