/*
 * Builds the popup's content in code: one centered TextView per entry of the task_states string
 * array, stacked in a vertical LinearLayout, each paired with a TaskType whose typeId is its
 * index. A tap hands the popup, the index and that TaskType to the listener. The popup does not
 * dismiss itself, so the listener decides when to close it. The highlight is fixed at
 * construction, so another selection needs a new window.
 */
package com.zenmemex.task.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmemex.base_module.utils.DisplayUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.model.TaskType;

/**
 * Drop-down of the task state filters: position 0 "全部" (typeId 0, no filter), then states 1 to
 * 8, where position equals the state id. The selected position is highlighted.
 */
public class TaskStatePopupWindow extends PopupWindow {

    private OnItemClickListener onItemClickListener;

    public TaskStatePopupWindow(Context context, int selectPosition) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        String[] states = context.getResources().getStringArray(R.array.task_states);
        // 12dp in pixels, truncated by the cast. Rows get this above and below and twice it at the
        // sides: at a density of 2 that is 24 px and 48 px.
        int padding = (int) DisplayUtil.convertDp2Px(12);
        for (int i = 0; i < states.length; i++) {
            // Copied into finals so that each anonymous listener keeps its own row's values.
            final int position = i;
            final TaskType taskType = new TaskType(states[i], i);
            TextView textView = new TextView(context);
            textView.setText(states[i]);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            // A selectPosition outside the array's range highlights no row.
            boolean selected = i == selectPosition;
            textView.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.font_black));
            textView.setBackgroundResource(selected ? R.color.theme : R.color.white);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemSelectClick(TaskStatePopupWindow.this, position, taskType);
                    }
                }
            });
            content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the background, outside touches and focus all set, a touch outside the popup or the
        // back key closes it.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemSelectClick(PopupWindow popupWindow, int position, TaskType taskType);
    }
}
