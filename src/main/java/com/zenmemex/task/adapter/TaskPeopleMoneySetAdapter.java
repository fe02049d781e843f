/*
 * Lists users with a one-based rank, formatted name, avatar and reward amount, and reports which
 * row's set button was tapped through onItemMoneyListener. setData copies the entries into the
 * adapter's list. getData returns that same list object, so a caller that receives a position from
 * onMoneySetClick can read or change the matching UserModel directly and then refresh the adapter.
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmemex.base_module.view.CircleImageView;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.AppTextUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskPeopleMoneySetAdapter extends RecyclerView.Adapter<TaskPeopleMoneySetAdapter.ViewHolder> {

    private List<UserModel> list;
    private Context context;
    private LayoutInflater inflater;
    private onItemMoneyListener onItemMoneyListener;

    public TaskPeopleMoneySetAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<UserModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Returns the internal list itself, not a copy, so changes made to it affect what the next
     * bind shows.
     */
    public List<UserModel> getData() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_task_people_money_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setOnItemMoneyListener(TaskPeopleMoneySetAdapter.onItemMoneyListener onItemMoneyListener) {
        this.onItemMoneyListener = onItemMoneyListener;
    }

    public interface onItemMoneyListener {
        void onMoneySetClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @BindView(R.id.tv_people_name)
        TextView tvPeopleName;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        /**
         * Position from the latest bind, reported to the listener when the set button is tapped.
         */
        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(int position) {
            this.position = position;
            UserModel userModel = list.get(position);
            // Converts the zero-based position to a one-based rank, so position 0 shows "1".
            tvOrder.setText(position + 1 + "");
            // The displayed name comes from AppTextUtil.fromatName, which receives the whole
            // UserModel.
            tvPeopleName.setText(AppTextUtil.fromatName(userModel));
            ImageUtil.loadImage(context, userModel.getAvatar(), ivPhoto);
            // Shows the reward with the currency suffix appended.
            tvMoney.setText(userModel.getReward() + "元");
        }

        @OnClick(R.id.tv_set)
        public void onClick() {
            // The listener is optional. Without one, the tap is ignored.
            if (onItemMoneyListener != null)
                onItemMoneyListener.onMoneySetClick(position);
        }
    }
}
