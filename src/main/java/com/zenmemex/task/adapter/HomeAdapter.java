/*
 * Shows task rows for the home list from a list of TaskListModel that the adapter owns. Each bind
 * fills the title, reward, new marker and status badge. It also sets the send or receive icon with
 * the other side's avatars, and either a countdown or a finished label. Tapping a row opens
 * TaskDetailActivity for that task. setData replaces the items and addData appends to them;
 * neither notifies the RecyclerView, so the shown rows change only on a later notify call.
 * ViewHolder is an inner class and reads the adapter's list and context directly.
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.model.TaskListModel;
import com.zenmemex.task.model.TaskModel;
import com.zenmemex.task.ui.task.TaskDetailActivity;
import com.zenmemex.task.utils.DrawableUtils;
import com.zenmemex.task.widget.DiscussionAvatarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    /**
     * Used for colors, for state backgrounds and as the starting context for the task detail
     * screen.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<TaskListModel> list;

    public HomeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show up here; a null argument throws at addAll.
     */
    public void setData(List<TaskListModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public void addData(List<TaskListModel> list) {
        this.list.addAll(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_send_receive)
        ImageView ivSendReceive;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_new)
        ImageView ivNew;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_money_sign)
        TextView tvMoneySign;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_people_style)
        TextView tvPeopleStyle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.vgp_time)
        LinearLayout vgpTime;
        @BindView(R.id.vgp_finish)
        TextView vgpFinish;
        @BindView(R.id.avatar_view)
        DiscussionAvatarView avatarView;
        private TaskListModel taskListModel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position) {
            // The model is kept on the holder so onItemClick opens the task of the row's latest
            // bind; a recycled holder gets a new model on each bind.
            taskListModel = list.get(position);
            tvTitle.setText(taskListModel.getTitle());
            // The reward is hidden when TextUtil.isNull reports it, or when the text is exactly
            // "0.00", "0.0" or "0". "12.50" shows with its sign, while "0.000" would still show.
            if (TextUtil.isNull(taskListModel.getReward()) ||
                    taskListModel.getReward().equals("0.00") ||
                    taskListModel.getReward().equals("0.0") ||
                    taskListModel.getReward().equals("0")) {
                tvMoney.setVisibility(View.GONE);
                tvMoneySign.setVisibility(View.GONE);
            } else {
                tvMoney.setText(taskListModel.getReward());
                tvMoney.setVisibility(View.VISIBLE);
                tvMoneySign.setVisibility(View.VISIBLE);
            }
            // Any getIsRead() above 0 shows the marker; 0 or below hides it.
            ivNew.setVisibility(taskListModel.getIsRead() > 0 ? View.VISIBLE : View.GONE);
            setState(taskListModel.getScheduleTypeId());
            // A getPublisIdentity() of 1 selects the send icon and the designated avatars; every
            // other value is shown as the receiving side, with the publisher's avatars.
            if (taskListModel.getPublisIdentity() == 1) {
                //发布
                ivSendReceive.setImageResource(R.drawable.ic_task_send);
                tvPeopleStyle.setText("执行人: ");
                avatarView.setData(handleAvatars(taskListModel.getDesignateAvatars()));
            } else {
                //接受
                avatarView.setData(handleAvatars(taskListModel.getPublisAvatars()));
                ivSendReceive.setImageResource(R.drawable.ic_task_receive);
                tvPeopleStyle.setText("安排人: ");
            }
            setTimeState();
        }

        private void setTimeState() {
            // The label is reset on every bind because holders are recycled, and an earlier row
            // may have left "已过期" in it.
            vgpFinish.setText("已结束");
            // Passed, expired and cancelled tasks always show the finished label, whatever the
            // time.
            if (taskListModel.getScheduleTypeId() == TaskModel.TYPE_FINISH ||
                    taskListModel.getScheduleTypeId() == TaskModel.TYPE_CANCEL ||
                    taskListModel.getScheduleTypeId() == TaskModel.TYPE_OVERDUE) {
                //已结束
                vgpFinish.setVisibility(View.VISIBLE);
                vgpTime.setVisibility(View.GONE);
            } else {
                // Remaining time in milliseconds, taken from two model fields. It is a snapshot
                // made at bind time, so the text stays the same until the row is bound again.
                // Example: 3,725,000 ms gives 3725 seconds for TimeUtil.secToTime. Exactly 0
                // counts as ended.
                long time = taskListModel.getEndTime() - taskListModel.getCurrentTime();
                if (time > 0) {
                    vgpFinish.setVisibility(View.GONE);
                    vgpTime.setVisibility(View.VISIBLE);
                    int sec = (int) (time / 1000);
                    tvTime.setText(TimeUtil.secToTime(sec));
                } else {
                    vgpFinish.setVisibility(View.VISIBLE);
                    vgpTime.setVisibility(View.GONE);
                    // A task still executing whose time has run out is labelled expired. All
                    // other statuses are labelled finished.
                    if (taskListModel.getScheduleTypeId() == TaskModel.TYPE_EXECUT) {
                        vgpFinish.setText("已过期");
                    } else {
                        vgpFinish.setText("已结束");
                    }
                }
            }
        }

        /**
         * Splits a comma-separated avatar string; a string that TextUtil.isNull reports gives an
         * empty list. String.split drops trailing empty parts, so "a,b," gives [a, b], while ",a"
         * gives ["", a].
         */
        private List<String> handleAvatars(String avatars) {
            List<String> avatarList = new ArrayList<>();
            if (!TextUtil.isNull(avatars)) {
                avatarList.addAll(Arrays.asList(avatars.split(",")));
            }
            return avatarList;
        }

        /**
         * Each known status sets its own label, text color and a background built by
         * DrawableUtils.createTaskStateShape from the matching _bg color. An unknown status shows
         * "--" in the overdue colors.
         */
        private void setState(int status) {
            switch (status) {
                case TaskModel.TYPE_WAIT_EXECUT:
                    tvState.setText("待执行");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_wait_execute));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_wait_execute_bg));
                    break;
                case TaskModel.TYPE_EXECUT:
                    tvState.setText("执行中");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_execute));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_execute_bg));
                    break;
                case TaskModel.TYPE_FINISH:
                    tvState.setText("已通过");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_finish));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_finish_bg));
                    break;
                case TaskModel.TYPE_FAIL:
                    tvState.setText("未通过");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_fail));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_fail_bg));
                    break;
                case TaskModel.TYPE_OVERDUE:
                    tvState.setText("已过期");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_overdue));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_overdue_bg));
                    break;
                case TaskModel.TYPE_WAIT_AUDIT:
                    tvState.setText("待审核");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_wait_audit));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_wait_audit_bg));
                    break;
                case TaskModel.TYPE_WAIT_PAY:
                    tvState.setText("待支付");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_wait_pay));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_wait_pay_bg));
                    break;
                case TaskModel.TYPE_CANCEL:
                    tvState.setText("已撤销");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_cancel));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_cancle_bg));
                    break;
                default:
                    tvState.setText("--");
                    tvState.setTextColor(context.getResources().getColor(R.color.task_overdue));
                    tvState.setBackground(DrawableUtils
                            .createTaskStateShape(context, R.color.task_overdue_bg));
                    break;
            }
        }

        /**
         * Uses the id of the model from the holder's most recent bind.
         */
        @OnClick(R.id.item)
        public void onItemClick() {
            TaskDetailActivity.enter(context, taskListModel.getId());
        }
    }
}
