/*
 * Shows the participants of a task, each with avatar, remark name and occupation, and starts a
 * phone call for the row whose phone icon is tapped. Holders read the adapter's shared context and
 * list. Each holder keeps the TaskUserModel it last bound, so the phone click uses whichever user
 * that row currently shows.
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

import com.zenmemex.base_module.utils.IntentUtil;
import com.zenmemex.base_module.view.CircleImageView;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.model.TaskUserModel;

import java.util.ArrayList;
import java.util.List;

public class TaskPeopleDetailAdapter extends RecyclerView.Adapter<TaskPeopleDetailAdapter.ViewHolder> {

    private List<TaskUserModel> list;
    private Context context;
    private LayoutInflater inflater;

    public TaskPeopleDetailAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents of the adapter's own list instead of keeping the caller's list. The
     * caller must notify the adapter before the change appears on screen.
     */
    public void setData(List<TaskUserModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_task_detail_people, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @BindView(R.id.tv_people_name)
        TextView tvPeopleName;
        @BindView(R.id.tv_people_position)
        TextView tvPeoplePosition;
        /**
         * Set by bindData. onPhoneClick depends on bindData having run first, so it always acts on
         * the row's latest user.
         */
        private TaskUserModel userModel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindData(int position) {
            userModel = list.get(position);
            tvPeopleName.setText(userModel.getRemarkName());
            tvPeoplePosition.setText(userModel.getOccupation());
            // The avatar is loaded through ImageUtil.loadImage into the circular image view.
            ImageUtil.loadImage(context, userModel.getAvatar(), ivPhoto);
        }

        @OnClick(R.id.iv_phone)
        public void onPhoneClick() {
            // Passes both the user id and the mobile number to IntentUtil.callPhone.
            IntentUtil.callPhone(context, userModel.getId(), userModel.getMobile());
        }
    }
}
