/*
 * Draws a task's progress entries as a vertical timeline. Each row shows an avatar, a title
 * colored by entry type, an unread marker, optional text, a time and an optional image grid.
 * setData fills the list, and bindData hides the connector above the first row and below the last
 * so the line starts and ends at the outer entries. Tapping the avatar opens PeopleMainActivity
 * for that entry's user. Tapping a grid image opens ImagePreviewUtil's preview, which requires
 * context to be an Activity.
 */
package com.zenmemex.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmemex.base_module.adapter.OnItemClickListener;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.model.TaskProgressModel;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.zenmemex.task.utils.ImagePreviewUtil;
import com.zenmemex.task.utils.ModeUtil;
import com.zenmemex.task.widget.GridImageLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskProgressAdapter extends RecyclerView.Adapter<TaskProgressAdapter.ViewHolder> {


    private List<TaskProgressModel> list;
    private Context context;
    private LayoutInflater inflater;
    private boolean isSelfTask = false;
    private boolean isOneToOne = false;

    public TaskProgressAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void setSelfTask(boolean selfTask) {
        isSelfTask = selfTask;
    }

    public void setOneToOne(boolean oneToOne) {
        isOneToOne = oneToOne;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_task_progress, parent, false));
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
     * Copies the entries into the adapter's own list. The caller must notify the adapter
     * afterwards so the rows are redrawn.
     */
    public void setData(List<TaskProgressModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vgp_top)
        View vgpTop;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.vgp_bottom)
        View vgpBottom;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_new)
        ImageView ivNew;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.grid_image)
        GridImageLayout gridImageLayout;
        @BindView(R.id.btn_operate)
        TextView btnOperate;

        /**
         * The entry from the latest bind. onPhotoClick reads its user id.
         */
        private TaskProgressModel taskProgressModel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The grid listener is attached once per holder instead of on every bind. It casts
            // context to Activity, so building the adapter with a non-Activity context fails with
            // ClassCastException on the first image tap.
            gridImageLayout.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ImagePreviewUtil.openPreview((Activity) context, gridImageLayout, position);
                }
            });
        }

        public void bindData(int position) {
            // With three entries, row 0 hides the top connector, row 2 hides the bottom one, and
            // row 1 shows both. A single entry hides both connectors.
            vgpTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            vgpBottom.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            taskProgressModel = list.get(position);
            ImageUtil.loadImage(context, taskProgressModel.getAvatar(), ivPhoto);
            tvTitle.setText(taskProgressModel.getTitle());
            // 8: waiting for audit, 9: success, 10: fail
            if (taskProgressModel.getType() == 8) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.task_pg_wait_audit));
            } else if (taskProgressModel.getType() == 9) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.task_pg_success));
            } else if (taskProgressModel.getType() == 10) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.task_pg_fail));
            } else {
                // Any type other than 8, 9 or 10 falls back to plain black text.
                tvTitle.setTextColor(context.getResources().getColor(R.color.font_black));
            }
            // The new marker shows only when getIsRead is exactly 0. Every other value hides it.
            ivNew.setVisibility(taskProgressModel.getIsRead() == 0 ? View.VISIBLE : View.GONE);
            // When TextUtil.isNull reports the content, the text view is removed from the layout
            // so it leaves no blank space.
            if (TextUtil.isNull(taskProgressModel.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(taskProgressModel.getContent());
            }
            // The creation time is rendered with the pattern year-month-day hour:minute, for
            // example 2-digit month and 24-hour clock.
            tvTime.setText(TimeUtil.longToString(taskProgressModel.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // ModeUtil.handleImages turns getPicPath into a URL list. The list goes to the grid
            // before the grid's visibility is chosen, and an empty list hides the grid entirely.
            List<String> urls = ModeUtil.handleImages(taskProgressModel.getPicPath());
            gridImageLayout.setUrls(urls);
            if (urls.isEmpty()) {
                gridImageLayout.setVisibility(View.GONE);
            } else {
                gridImageLayout.setVisibility(View.VISIBLE);
            }

        }

        @OnClick(R.id.iv_photo)
        public void onPhotoClick() {
            // Opens the person page for the user of the entry this row last bound.
            PeopleMainActivity.enter(context, taskProgressModel.getUserId());
        }

    }
}
